/*
 * Reads UPC-E barcodes on top of the shared UPC/EAN reader. decodeMiddle decodes six digits after
 * the start guard and records which of them used the alternate encoding. It then matches that
 * parity mask against a table to recover the leading number-system digit and the trailing check
 * digit. decodeEnd finds the closing guard. checkChecksum expands the code to UPC-A and applies
 * the UPC/EAN checksum.
 */
package barcode;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import common.BitArray;
import format.BarcodeFormat;

public final class UpcEReader extends UpcEanReader {
   /**
    * Scratch widths for one digit's four bars and spaces; they are reused on every call to this
    * instance.
    */
   public final int[] counters = new int[4];
   /**
    * Closing guard of six elements, each one module wide.
    */
   public static final int[] END_PATTERN = new int[]{1, 1, 1, 1, 1, 1};
   // Parity patterns of the six digits, per number system (0 and 1) and check digit
   public static final int[][] PARITY_PATTERNS = new int[][]{{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};

   @Override
   public final int decodeMiddle(BitArray row, int[] startRange, StringBuilder result) throws NotFoundException {
      int[] counters = this.counters;
      int countersLength = counters.length;

      for(int index = 0; index < countersLength; ++index) {
         counters[index] = 0;
      }

      int end = row.size;
      int rowOffset = startRange[1];
      int parityPattern = 0;

      for(int digit = 0; digit < 6 && rowOffset < end; ++digit) {
         int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.ENCODING_PATTERNS);
         // A match of 10 or more marks the alternate encoding; % 10 keeps the digit value and + 48
         // makes its ASCII character.
         result.append((char)(bestMatch % 10 + 48));

         for(int counter : counters) {
            // Advances past this digit by the total width the decoder measured.
            rowOffset += counter;
         }

         if (bestMatch >= 10) {
            // The first digit sets bit 5 and the sixth sets bit 0; for example, alternates at
            // digits 0, 1 and 2 give 32+16+8 = 56.
            parityPattern |= 1 << 5 - digit;
         }
      }

      for(int numberSystem = 0; numberSystem <= 1; ++numberSystem) {
         for(int checkDigit = 0; checkDigit < 10; ++checkDigit) {
            // 56 sits at number system 0, check digit 0, so that mask adds a leading '0' and a
            // trailing '0'.
            if (parityPattern == UpcEReader.PARITY_PATTERNS[numberSystem][checkDigit]) {
               result.insert(0, (char)(numberSystem + 48));
               result.append((char)(checkDigit + 48));
               return rowOffset;
            }
         }
      }

      // Thrown when no table entry matches the parity mask.
      throw NotFoundException.c;
   }

   @Override
   public final int[] decodeEnd(int endStart, BitArray row) throws NotFoundException {
      return UpcEanReader.findGuardPattern(row, endStart, true, UpcEReader.END_PATTERN, new int[UpcEReader.END_PATTERN.length]);
   }

   // Expands a UPC-E code to its UPC-A form
   public static String convertToUpcA(String upce) {
      char[] middle = new char[6];
      // Copies the six data digits after the number-system digit, so the input needs at least
      // seven characters.
      upce.getChars(1, 7, middle, 0);
      StringBuilder result = new StringBuilder(12);
      result.append(upce.charAt(0));
      char lastChar = middle[5];
      // Example: "01234505" has middle "123450" and last digit '0', giving "0" + "12" + "0" +
      // "0000" + "345" = "01200000345", then the check digit '5'.
      switch(lastChar) {
      case '0':
      case '1':
      case '2':
         result.append(middle, 0, 2);
         result.append(lastChar);
         result.append("0000");
         result.append(middle, 2, 3);
         break;
      case '3':
         result.append(middle, 0, 3);
         result.append("00000");
         result.append(middle, 3, 2);
         break;
      case '4':
         result.append(middle, 0, 4);
         result.append("00000");
         result.append(middle[4]);
         break;
      default:
         result.append(middle, 0, 5);
         result.append("0000");
         result.append(lastChar);
         break;
      }

      // A check digit in the eighth position is carried over unchanged.
      if (upce.length() >= 8) {
         result.append(upce.charAt(7));
      }

      return result.toString();
   }

   @Override
   public final boolean checkChecksum(String upce) throws FormatException {
      return UpcEanReader.isValidChecksum(convertToUpcA(upce));
   }

   @Override
   public final BarcodeFormat getBarcodeFormat() {
      return BarcodeFormat.UPC_E;
   }
}
