/*
 * Builds a ViewModel by reflection through its no-argument constructor. Reflection failures are
 * wrapped in a RuntimeException that names the class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

object ViewModelCreator {

    fun <T : ViewModel> create(modelClass: Class<T>): T {
        return try {
            // getDeclaredConstructor also finds a non-public constructor, but newInstance then
            // throws IllegalAccessException.
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

}
