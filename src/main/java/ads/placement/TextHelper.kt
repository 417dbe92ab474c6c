/*
 * Small stateless top-level helpers for building strings, reading list elements from the end,
 * scaling integers, naming constraint side codes and resolving a dp dimension resource. None of
 * them calls another, so each can be used on its own. The StringBuilder helpers append to the
 * builder they are given and return its whole content, not just the new part.
 */
package ads.placement

import android.content.Context
import android.util.Log
import java.util.ArrayList

/**
 * Throws ClassCastException for any non-null value and returns normally only for null.
 */
fun throwIfNotNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

fun offset(size: Int, fromPos: Int, toPos: Int, offset: Int): Int {
    // The multiplication happens before the integer division, so size 10, fromPos 3, toPos 4 and
    // offset 2 give 30 / 4 = 7, plus 2 = 9. A toPos of 0 throws ArithmeticException.
    return size * fromPos / toPos + offset
}

fun Float?.dpToDimenId(context: Context): Int? {
    // A null receiver throws here, and the fraction is truncated, so 16.7 looks up the resource
    // named _16dp.
    val dpValue = this!!.toInt()
    return try {
        // Returns the dimension in pixels. If the resource is missing, getIdentifier gives 0, the
        // lookup then throws, and the catch returns 0.
        context.resources.getDimensionPixelSize(context.resources.getIdentifier("_${dpValue}dp", "dimen", context.packageName))
    } catch (e: Exception) {
        0
    }
}

fun appendStringAndChar(sb: StringBuilder, prefix: String?, c: Char): String {
    // A null string is appended as the text null.
    sb.append(prefix)
    sb.append(c)
    return sb.toString()
}

fun appendLongAndString(sb: StringBuilder, number: Long, suffix: String?): String {
    sb.append(number)
    sb.append(suffix)
    return sb.toString()
}

fun appendIntAndString(sb: StringBuilder, number: Int, suffix: String?): String {
    sb.append(number)
    sb.append(suffix)
    return sb.toString()
}

fun appendTwoStrings(sb: StringBuilder, first: String?, second: String?): String {
    sb.append(first)
    sb.append(second)
    return sb.toString()
}

fun getFromEndList(index: Int, list: List<*>): Any? {
    // Index 1 is the last element, while index 0 or any index above the size is out of bounds.
    return list[list.size - index]
}

fun getFromEnd(index: Int, list: ArrayList<*>): Any? {
    return list[list.size - index]
}

fun StringBuilder.appendAll(prefix: String?, mid: String?, suffix: String?, end: String?) {
    append(prefix)
    append(mid)
    append(suffix)
    append(end)
}

// Fails on a null element; the exception is returned for the caller to throw.
fun elementCastError(index: Int, list: ArrayList<*>): ClassCastException {
    list[index]!!
    return ClassCastException()
}

// Fails on null; the exception is returned for the caller to throw.
fun objectCastError(value: Any?): ClassCastException {
    value!!
    return ClassCastException()
}

fun concatStrings(prefix: String?, suffix: String?): String {
    return prefix + suffix
}

fun concatIntStrings(number: Int, prefix: String, suffix: String?): String {
    return prefix + number + suffix
}

fun logWarning(value: Int, message: String, tag: String?) {
    Log.w(tag, message + value)
}

fun constraintSideName(value: Int): String {
    // Only codes 1 to 9 have names, and any other value throws NullPointerException.
    return when (value) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}

fun formatPair(leftValue: Int, rightValue: Int, prefix: String, separator: String?): String {
    // Prefix p, 3, separator x and 4 give p3x4, with nothing after the second number.
    return prefix + leftValue + separator + rightValue
}

fun formatTriple(first: Int, second: Int, prefix: String, separator: String?, suffix: String?): String {
    return prefix + first + separator + second + suffix
}

fun concatThree(spanToken: String?, count: String?, label: String?): String {
    return spanToken + count + label
}

fun concatNumber(prefix: String, value: Int): String {
    return "$prefix$value"
}

fun concatLong(value: Long, prefix: String): String {
    return "$prefix$value"
}

fun prependNumber(value: Int, suffix: String?): String {
    return "$value$suffix"
}

fun concat(left: String, right: String?): String {
    return "$left$right"
}

fun buildTriple(first: Int, second: Int, prefix: String, separator: String?, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
}

fun buildWithInt(number: Int, prefix: String, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(number).append(suffix)
}

fun builderWith(text: String?): StringBuilder {
    return StringBuilder().append(text)
}

fun builderWithBoth(first: String?, second: String?): StringBuilder {
    return StringBuilder().append(first).append(second)
}

fun buildWithLong(prefix: String, suffix: String?, value: Long): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}
