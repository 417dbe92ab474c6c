/*
 * Declares an empty class with no fields or methods.
 */
package app.db.cursor;

public class ReservedOne {
}
