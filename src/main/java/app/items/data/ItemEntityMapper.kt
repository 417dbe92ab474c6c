/*
 * Turns a stored item entity back into a typed ItemCode. The entity's encoded valueFormat is
 * decoded to choose a subtype. A new instance of that same subtype is then built: its
 * type-specific fields come from the decoded value, while rawValue, scan flag, date, favorite and
 * note come from the entity's own columns. Decoded subtypes without a branch become
 * ItemCode.Unknown. Both the repository's observed list and SaveItemAction's return value go
 * through this function.
 */
package app.items.data

import app.itemcode.ItemCodeEntity as ItemEntity
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import javax.inject.Inject

/**
 * The injectable constructor lets the class be provided as a dependency. The mapping itself sits
 * in the companion object, so callers can use it without an instance, as the repository and
 * SaveItemAction do.
 */
class ItemEntityMapper @Inject constructor() {

    companion object {
        /**
         * JvmStatic also exposes the function as a static method on the class itself for Java
         * callers.
         */
        @JvmStatic
        fun toItemCode(entity: ItemEntity): ItemCode {
            // The decoded value only decides which branch runs and supplies the type-specific
            // fields. Its common fields are replaced by the entity's columns, so a favorite flag
            // or note changed in the columns without re-encoding valueFormat still appears in the
            // result.
            val entityCode = ItemCode.decode(entity.valueFormat)
            // Most branches rebuild the matching subtype with a fixed CodeType. UrlCode and
            // BarCode instead derive theirs from the decoded value's valueType id through
            // CodeType.fromId, so the stored value, not the branch, picks their CodeType. Any
            // other decoded subtype falls to a fresh Unknown built with no arguments, so none of
            // the entity's columns reach the result.
            return when (entityCode) {
                is ItemCode.TextCode -> ItemCode.TextCode(
                    codeType = CodeType.TEXT(),
                    valueFormat = entityCode.valueFormat,
                    rawValue = entity.rawValue,
                    content = entityCode.content,
                    isScanCode = entity.isScanCode,
                    date = entity.date,
                    isFavorite = entity.favorite,
                    noteValue = entity.noteValue
                )

                is ItemCode.ContactCode -> {
                    // The decoded firstName fills the name parameter, and the other contact fields
                    // keep their names. Here note is the contact's own field from the decoded
                    // value, while noteValue is the user's note taken from the entity column.
                    ItemCode.ContactCode(
                        codeType = CodeType.CONTACT(),
                        valueFormat = entityCode.valueFormat,
                        rawValue = entity.rawValue,
                        isScanCode = entity.isScanCode,
                        date = entity.date,
                        isFavorite = entity.favorite,
                        noteValue = entity.noteValue,
                        name = entityCode.firstName,
                        lastName = entityCode.lastName,
                        phone = entityCode.phone,
                        organization = entityCode.organization,
                        address = entityCode.address,
                        mail = entityCode.mail,
                        url = entityCode.url,
                        title = entityCode.title,
                        note = entityCode.note
                    )
                }

                is ItemCode.WifiCode -> ItemCode.WifiCode(
                    codeType = CodeType.WIFI(),
                    valueFormat = entityCode.valueFormat,
                    rawValue = entity.rawValue,
                    isScanCode = entity.isScanCode,
                    date = entity.date,
                    isFavorite = entity.favorite,
                    noteValue = entity.noteValue,
                    ssid = entityCode.ssid,
                    password = entityCode.password,
                    encryptionType = entityCode.encryptionType,
                )

                is ItemCode.MailCode -> ItemCode.MailCode(
                    codeType = CodeType.EMAIL(),
                    valueFormat = entityCode.valueFormat,
                    rawValue = entity.rawValue,
                    isScanCode = entity.isScanCode,
                    date = entity.date,
                    isFavorite = entity.favorite,
                    noteValue = entity.noteValue,
                    address = entityCode.address,
                    subject = entityCode.subject,
                    body = entityCode.body
                )

                is ItemCode.LocationCode -> ItemCode.LocationCode(
                    codeType = CodeType.LOCATION(),
                    valueFormat = entityCode.valueFormat,
                    rawValue = entity.rawValue,
                    isScanCode = entity.isScanCode,
                    date = entity.date,
                    isFavorite = entity.favorite,
                    noteValue = entity.noteValue,
                    lat = entityCode.lat,
                    lng = entityCode.lng
                )

                is ItemCode.SMSCode -> ItemCode.SMSCode(
                    codeType = CodeType.SMS(),
                    valueFormat = entityCode.valueFormat,
                    rawValue = entity.rawValue,
                    isScanCode = entity.isScanCode,
                    date = entity.date,
                    isFavorite = entity.favorite,
                    noteValue = entity.noteValue,
                    phone = entityCode.phone,
                    body = entityCode.body,
                    name = entityCode.name,
                )

                is ItemCode.PhoneCode -> ItemCode.PhoneCode(
                    codeType = CodeType.PHONE(),
                    valueFormat = entityCode.valueFormat,
                    rawValue = entity.rawValue,
                    isScanCode = entity.isScanCode,
                    date = entity.date,
                    isFavorite = entity.favorite,
                    noteValue = entity.noteValue,
                    name = entityCode.name,
                    phone = entityCode.phone
                )

                is ItemCode.UrlCode -> ItemCode.UrlCode(
                    codeType = CodeType.fromId(entityCode.valueType.id),
                    valueFormat = entityCode.valueFormat,
                    rawValue = entity.rawValue,
                    isScanCode = entity.isScanCode,
                    date = entity.date,
                    isFavorite = entity.favorite,
                    noteValue = entity.noteValue,
                    nameUrl = entityCode.nameUrl,
                    url = entityCode.url,
                )

                is ItemCode.BookCode -> ItemCode.BookCode(
                    codeType = CodeType.ISBN(),
                    valueFormat = entityCode.valueFormat,
                    rawValue = entity.rawValue,
                    isScanCode = entity.isScanCode,
                    date = entity.date,
                    isFavorite = entity.favorite,
                    noteValue = entity.noteValue,
                    idBook = entityCode.idBook
                )

                is ItemCode.ProductCode -> ItemCode.ProductCode(
                    codeType = CodeType.PRODUCT(),
                    valueFormat = entityCode.valueFormat,
                    rawValue = entity.rawValue,
                    isScanCode = entity.isScanCode,
                    date = entity.date,
                    isFavorite = entity.favorite,
                    noteValue = entity.noteValue,
                    idProduct = entityCode.idProduct,
                    jsonWeb = entityCode.jsonWeb
                )

                is ItemCode.EventCode -> ItemCode.EventCode(
                    codeType = CodeType.EVENT(),
                    valueFormat = entityCode.valueFormat,
                    rawValue = entity.rawValue,
                    isScanCode = entity.isScanCode,
                    date = entity.date,
                    isFavorite = entity.favorite,
                    noteValue = entity.noteValue,
                    summary = entityCode.summary,
                    description = entityCode.description,
                    location = entityCode.location,
                    startTime = entityCode.startTime,
                    endTime = entityCode.endTime
                )

                is ItemCode.BarCode -> ItemCode.BarCode(
                    codeType = CodeType.fromId(entityCode.valueType.id),
                    valueFormat = entityCode.valueFormat,
                    rawValue = entity.rawValue,
                    isScanCode = entity.isScanCode,
                    date = entity.date,
                    isFavorite = entity.favorite,
                    noteValue = entity.noteValue,
                    content = entityCode.content
                )

                else -> ItemCode.Unknown()
            }
        }
    }
}
