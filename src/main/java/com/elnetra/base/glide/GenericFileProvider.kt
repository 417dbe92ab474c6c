/*
 * Subclasses FileProvider unchanged, inheriting all its content-serving behavior.
 */
package com.elnetra.base.glide

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
