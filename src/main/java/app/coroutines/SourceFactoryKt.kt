/*
 * Both functions only pass their arguments on to an m_2 constructor.
 */
package app.coroutines

import W9.l_2
import b1.m_2

fun createSourceNamed(value: l_2, fileName: String, mode: Int): m_2 = m_2(value, fileName, mode)

fun createSource(value: l_2): m_2 = m_2(value)
