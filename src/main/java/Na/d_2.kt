/*
 * Builds an h_2 from a method and a name, flagging whether an accompanying field was given.
 */
package Na

import Ca.U_2
import Ca.e_2
import Da.g_2
import Fa.P_2

class d_2(
    ownerDescriptor: e_2,
    javaMethod: P_2,
    javaField: P_2?,
    name: U_2
) : h_2(
    ownerDescriptor,
    g_2.b,
    javaMethod.f(),
    javaMethod.visibility,
    (javaField != null),
    name.name,
    javaMethod.e(),
    null,
    1,
    false,
    null
)
