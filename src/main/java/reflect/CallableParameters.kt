/*
 * Builds, on demand, one of several values about the callable held in callable, chosen by kind.
 * Kind 1 lists m0_2 entries for the receivers and value parameters. Kind 2 pairs the return type
 * with a nested instance of kind 6. Kind 3 makes one H0_2 per type parameter. Kind 4 builds a
 * pre-filled argument array with int mask slots. Kind 5 tests the parameters with U0_2.h. Any
 * other kind yields the return type. Only callable and kind are kept, so each invoke computes its
 * result again.
 */
package reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import reflect.B_2
import reflect.D_2
import reflect.G0_2
import reflect.H0_2
import reflect.U0_2
import reflect.m0_2

class CallableParameters(
    @JvmField val callable: D_2,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> U0_2.d(callable.s())

        1 -> {
            // kParameter always equals params.size before each add, so positions run 0..n-1 in
            // insertion order.
            var kParameter: Int
            val descriptor = callable.s()
            val params = ArrayList<m0_2>()
            // When v() is true, no receiver entries are added and value parameters start at
            // position 0.
            if (!callable.v()) {
                val dispatchReceiver = U0_2.g(descriptor)
                if (dispatchReceiver != null) {
                    val impl = m0_2(
                        callable, 0, ta.l_2.INSTANCE,
                        B_2(dispatchReceiver, 0)
                    )
                    params.add(impl)
                    // Example: with a dispatch receiver, an extension receiver and two value
                    // parameters, the positions are 0, 1, 2 and 3.
                    kParameter = 1
                } else {
                    kParameter = 0
                }
                val extensionReceiver = descriptor.f0()
                if (extensionReceiver != null) {
                    val impl = m0_2(
                        callable, kParameter, ta.l_2.EXTENSION_RECEIVER,
                        B_2(extensionReceiver, 1)
                    )
                    params.add(impl)
                    kParameter++
                }
            } else {
                kParameter = 0
            }

            descriptor.W().let { valueParameters ->
                for (index in 0 until valueParameters.size) {
                    val impl = m0_2(
                        callable, kParameter, ta.l_2.VALUE, ValueParameter(
                            descriptor,
                            index
                        )
                    )
                    params.add(impl)
                    kParameter++
                }
            }

            // Z9.v_2.l receives the list and D_2.a() only under all three conditions, so a list of
            // zero or one entries is never passed.
            if (callable.u() && descriptor is Na.a_2 && params.size > 1) {
                Z9.v_2.l(params, D_2.a())
            }
            params.trimToSize()
            params
        }

        // Kind 6 matches no branch and falls to else, so the nested function gives the return
        // type; returnType!! throws when it is null.
        2 -> G0_2(
            callable.s().returnType!!,
            CallableParameters(callable, 6)
        )

        3 -> callable.s().typeParameters.let { typeParameters ->
            ArrayList<H0_2>(Z9.s_2.k(typeParameters))
                .apply {
                    typeParameters.forEach { descriptor ->
                        add(H0_2(callable, descriptor))
                    }
                }
        }

        4 -> callable.parameters.let { params ->
            val argsSize = params.size + if (callable.isSuspend) 1 else 0
            // When the flag in f is true, each VALUE parameter counts t(it) toward the mask bits;
            // otherwise each counts once.
            val valueParameterCount =
                if ((callable.f as Y9.g_2<*>).value as Boolean) {
                    params.sumOf { if ((it as m0_2).c == ta.l_2.VALUE) callable.t(it) else 0 }
                } else {
                    params.count { (it as m0_2).c == ta.l_2.VALUE }
                }
            // Rounds up to whole 32-bit masks: 0 gives 0, 1..32 gives 1, 33 gives 2. Example:
            // three non-suspend parameters, all VALUE and one bit each, give 3 + 1 + 1 = 5 slots.
            val maskSize = (valueParameterCount + 31) / 32

            // argument slots, then one Int mask per 32 value parameters, then a trailing null slot
            val arguments: Array<Any?> =
                arrayOfNulls(argsSize + maskSize + 1)
            for (param in params) {
                param as m0_2
                // The slot written is the parameter's own b, not its place in the loop.
                val index = param.b
                // If l() holds and the type is null or fails db.k_2.c, the slot gets U0_2.e(...)
                // and n() is never checked.
                if (param.l()) {
                    val type = param.j().a
                    if (type == null || !db.k_2.c(type)) {
                        arguments[index] =
                            U0_2.e(ta.I_2.i(param.j()))
                        continue
                    }
                }

                // Otherwise the slot stays null unless n() is true.
                if (param.n()) {
                    arguments[index] = D_2.o(param.j())
                }
            }

            // Mask slots start as boxed 0; the slot after them is never written and stays null.
            var maskIndex = 0
            while (maskIndex < maskSize) {
                arguments[argsSize + maskIndex] = 0
                maskIndex++
            }

            arguments
        }

        5 -> callable.parameters.let { params ->
            params.any { U0_2.h((it as m0_2).j()) }
        }

        else -> {
            // For suspend callables, each step (ParameterizedType with raw type ca.h_2,
            // WildcardType, lower bounds) can fail to null, which leads to the fallback below.
            var parameterizedType: Type? =
                if (callable.isSuspend) {
                    (Z9.z_2.F(callable.p().a()) as? ParameterizedType)
                        ?.takeIf { it.rawType == ca.h_2::class.java }
                        ?.let {
                            (Z9.p_2.v(it.actualTypeArguments) as? WildcardType)
                                ?.lowerBounds
                                ?.let { bounds -> Z9.p_2.n(bounds) as Type }
                        }
                } else null

            // Non-suspend callables, and suspend ones whose chain gave null, use p().returnType.
            parameterizedType = parameterizedType ?: callable.p().returnType

            parameterizedType
        }
    }
}
