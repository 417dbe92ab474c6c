package app.data

import com.elnetra.featuremain.data.FormatOfCode

/**
 * The kinds menu of the create screen, in its three sections: each section's title item
 * (TextQRCode, TextBarCode, TextSocialMedia) and then its kinds.
 */
val codeFormats: List<FormatOfCode> = listOf(
    FormatOfCode.TextQRCode,
    FormatOfCode.URL,
    FormatOfCode.Text,
    FormatOfCode.Contact,
    FormatOfCode.EMAIL,
    FormatOfCode.SMS,
    FormatOfCode.Phone,
    FormatOfCode.Wifi,
    FormatOfCode.EVENT,
    FormatOfCode.Location,
    FormatOfCode.TextBarCode,
    FormatOfCode.Product,
    FormatOfCode.ISBN,
    FormatOfCode.MATRIX,
    FormatOfCode.PDF_417,
    FormatOfCode.AZTEC,
    FormatOfCode.EAN_13,
    FormatOfCode.EAN_8,
    FormatOfCode.UPC_E,
    FormatOfCode.UPC_A,
    FormatOfCode.CODE_128,
    FormatOfCode.CODE_93,
    FormatOfCode.CODE_39,
    FormatOfCode.CODABAR,
    FormatOfCode.ITF,
    FormatOfCode.TextSocialMedia,
    FormatOfCode.Facebook,
    FormatOfCode.Youtube,
    FormatOfCode.Instagram,
    FormatOfCode.Twitter,
    FormatOfCode.Whatsapp,
    FormatOfCode.Viber,
)
