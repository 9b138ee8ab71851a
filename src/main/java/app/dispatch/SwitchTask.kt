package app.dispatch

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

/*
import bc.v_2
import bc.w_2
*/

/*
import app.functions.z_2
*/

/*
import com.google.android.gms.internal.ads.u51
*/

/*
import dd.q0_2
import dd.t_2
*/

/*
import ec.k0_2
import ec.q1_2
import ec.r1_2
import ec.s1_2
import ec.z1_2
*/

import java.io.File

/*
import jc.r_2
*/

/*
import app.priority.a0_2
import app.priority.l_2
*/

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/*
import kr.torrivex.yhnews.BreakNews
*/
import kr.torrivex.yhnews.MainWeb
import kr.torrivex.yhnews.PopupWeb
import kr.torrivex.yhnews.Setting

/*
import vd.m_2
*/

/*
import yd.u_2
*/

/*
import zd.b0_2
import zd.e0_2
*/

// Function object whose behaviour is selected by [kind].
class SwitchTask : Lambda<Any?>, Function0<Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val receiver: Any?
    @JvmField
    val argument: Any?

    constructor(receiver: FragmentActivity, argument: String) : super(0) {
        this.kind = 25
        this.argument = argument
        this.receiver = receiver
    }

    constructor(receiver: Any?, kind: Int, argument: Any?) : super(0) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    // kotlin-reflect internals that R8 merged into this class (over its obfuscated classes); nothing in the app
    // calls them, and they stay out of the build (README).
    /*
    fun buildTypeArguments(): List<*> {
        return when (kind) {
            3 -> {
                val type = receiver as s1_2
                val typeArguments = type.a.H0()
                if (typeArguments.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    // One lazy value is shared by every argument type, so the Java type is worked
                    // out once. PUBLICATION may run the initializer on several threads at once,
                    // but only one result is kept.
                    val javaType = lazy(LazyThreadSafetyMode.PUBLICATION, r1_2(type, 0))
                    val computeJavaType = argument as Function0<*>?
                    typeArguments.mapIndexed { index, projection ->
                        if (projection.c()) {
                            // Projections whose c() is true map to the shared v_2.c instead of a
                            // typed projection.
                            v_2.c
                        } else {
                            val argumentType = s1_2(
                                projection.getType(),
                                if (computeJavaType == null) null else q1_2(type, index, javaType)
                            )
                            // Ordinals 0, 1 and 2 map in order to INVARIANT, IN and OUT, so
                            // reordering that enum changes the variance.
                            when (projection.b().ordinal) {
                                0 -> v_2(w_2.INVARIANT, argumentType)
                                1 -> v_2(w_2.IN, argumentType)
                                2 -> v_2(w_2.OUT, argumentType)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }

            15 -> {
                val context = (receiver as vd.m0_2).a
                (context.d as m_2).e.d(argument as q0_2, context.e as fd.f_2)
            }

            16 -> {
                val descriptor = receiver as xd.i_2
                val loader = (descriptor.L.d as m_2).e
                loader.f(descriptor.W, argument as t_2).toList()
            }

            17 -> {
                receiver as zd.g_2
                val types = (argument as zd.k_2).d() as Iterable<*>
                // The type system context is always null at this point, so this check throws.
                Intrinsics.checkNotNullParameter(null, "<this>")
                types.map {
                    it as b0_2
                    throw NullPointerException()
                }
            }

            else -> {
                // A null supertype list yields an empty result rather than a failure.
                val supertypes = ((receiver as ae.k_2).e.value as List<*>?) ?: emptyList<Any?>()
                val refiner = argument as ae.h_2
                supertypes.map { (it as zd.q1_2).O0(refiner) }
            }
        }
    }
    */

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 to 19 are AndroidX, DataStore and kotlin-reflect code that R8 merged into this class, over
            // those libraries' obfuscated classes; nothing in the app starts them, and they stay out (README).
            /*
            0 -> {
                val context = receiver as Context
                val name = (argument as e1.c_2).a
                // For a name of "settings" this gives filesDir/datastore/settings.preferences_pb.
                // applicationContext makes the path the same for any Context passed in.
                val fileName = "$name.preferences_pb"
                File(context.applicationContext.filesDir, "datastore/$fileName")
            }

            1 -> {
                perform()
                Unit
            }

            2 -> {
                val function = receiver as k0_2
                val container = function.k
                val name = argument as String
                val signature = function.n
                val members: Collection<*>
                val matching: List<*>
                // "<init>" selects constructors; any other name is looked up as a member function.
                if (name == "<init>") {
                    members = container.h().toList()
                    matching = members.filter {
                        val constructor = it as kc.k_2
                        val constructorSignature = if (constructor.H()) {
                            val owner = constructor.o()
                            if (ld.j_2.c(owner)) {
                                val jvmSignature = z1_2.c(constructor).a()
                                // Here the signature must start with "constructor-impl" and end
                                // with ")V", or resolution stops with an error.
                                if (!jvmSignature.startsWith("constructor-impl") || !jvmSignature.endsWith(")V")) {
                                    throw IllegalArgumentException("Invalid signature of $constructor: $jvmSignature")
                                }
                                // removeSuffix drops only the one trailing "V". For example,
                                // "constructor-impl(I)V" becomes "constructor-impl(I)", and the
                                // class part from hd.b_2.b is appended after it.
                                val withoutReturnType = jvmSignature.removeSuffix("V")
                                val classId = pd.d_2.f(constructor.o())!!
                                withoutReturnType + hd.b_2.b(classId.c())
                            } else {
                                z1_2.c(constructor).a()
                            }
                        } else {
                            z1_2.c(constructor).a()
                        }
                        constructorSignature == signature
                    }
                } else {
                    members = container.i(id.f_2.e(name))
                    matching = members.filter { z1_2.c(it as kc.w_2).a() == signature }
                }
                // Exactly one member must match. Zero or several matches throw, and the message
                // lists every candidate, or says none were found.
                if (matching.size != 1) {
                    val allMembers = members.joinToString("\n", transform = ec.b_2.x)
                    val message = "Function '" + name + "' (JVM signature: " + signature + ") not resolved in " +
                            container + ':' +
                            (if (allMembers.length == 0) " no members found" else "\n$allMembers")
                    throw u51(message, 2)
                }
                matching.single() as kc.w_2
            }

            3 -> {
                buildTypeArguments()
            }

            4 -> {
                val annotationClass = receiver as Class<*>
                val values = argument as Map<*, *>
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                // joinTo always writes the parentheses, so an empty map gives "@Name()".
                // canonicalName is null for local and anonymous classes, which prints as "@null".
                values.entries.joinTo(builder, ", ", "(", ")", transform = fc.e_2.e)
                builder.toString()
            }

            5 -> {
                val factory = receiver as jc.g_2
                val module = factory.a
                val containingDeclaration = factory.b.invoke(module) as l_2
                val supertypes = listOf(module.l().e())
                val storageManager = argument as u_2
                val cloneable = nc.n_2(
                    containingDeclaration,
                    jc.g_2.g,
                    a0_2.ABSTRACT,
                    kc.g_2.INTERFACE,
                    supertypes,
                    storageManager
                )
                // The descriptor gets its scope, an empty set and null before it is returned, so
                // callers never see it unset.
                cloneable.H0(jc.a_2(storageManager, cloneable), emptySet<Any?>(), null)
                cloneable
            }

            6 -> {
                val builtIns = receiver as jc.k_2
                r_2(builtIns.k(), argument as u_2, z_2(14, builtIns))
            }

            7 -> {
                defaultType()
            }

            8 -> {
                val classDescriptor = receiver as wc.i_2
                val outerClass = argument as kc.f_2
                val context = classDescriptor.D
                val components = context.d as vc.a_2
                // Every component except g is passed into the copy.
                val copiedComponents = vc.a_2(
                    components.a, components.b, components.c, components.d, components.e, components.f,
                    components.h, components.i, components.j, components.k, components.l, components.m,
                    components.n, components.o, components.p, components.q, components.r, components.s,
                    components.t, components.u, components.v, components.w
                )
                // The copy keeps the original e and k, so only the component set differs from the
                // source context.
                val copiedContext = y4.i_2(copiedComponents, context.e as vc.h_2, context.k as Lazy<*>)
                wc.i_2(copiedContext, classDescriptor.o_3(), classDescriptor.x, outerClass)
            }

            // Kind 10 uses the non-7 branch of defaultType.
            10 -> {
                defaultType()
            }

            11 -> {
                val context = receiver as y4.i_2
                val annotations = (argument as kc.h_2).k()
                (context.d as vc.a_2).q.b((context.n as Lazy<*>).value as sc.z_2, annotations)
            }

            12 -> {
                val context = receiver as y4.i_2
                val annotations = argument as lc.i_2
                (context.d as vc.a_2).q.b((context.n as Lazy<*>).value as sc.z_2, annotations)
            }

            13 -> {
                wc.q_2(
                    (receiver as vc.e_2).a,
                    argument as qc.b0_2
                )
            }

            14 -> {
                // Reads the finder and the package name; the result is always null.
                ((receiver as y4.i_2).d as vc.a_2).b
                (argument as wc.v_2).o.p
                null
            }

            15 -> {
                buildTypeArguments()
            }

            16 -> {
                buildTypeArguments()
            }

            17 -> {
                buildTypeArguments()
            }

            18 -> {
                (receiver as ae.h_2).a((argument as e0_2).k.b() as ce.f_2)
            }

            19 -> {
                // Kind 19 reaches the supertype-refining branch of buildTypeArguments.
                buildTypeArguments()
            }
            */

            20 -> {
                perform()
                Unit
            }

            21 -> {
                perform()
                Unit
            }

            22 -> {
                // The producer's extras win. A null producer or a null result falls back to the
                // owner's defaults, then to CreationExtras.Empty.
                val extrasProducer = receiver as Function0<*>?
                if (extrasProducer != null) {
                    val extras = extrasProducer.invoke() as CreationExtras?
                    if (extras != null) {
                        // The early return skips the owner lookup, so the lazy owner is not forced
                        // when the producer supplies extras.
                        return extras
                    }
                }
                ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            // The owner's factory is used when it provides defaults; otherwise the fragment's own
            // factory is.
            23 -> {
                ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (receiver as Fragment).defaultViewModelProviderFactory
            }

            24 -> {
                perform()
                Unit
            }

            else -> {
                // Any kind without its own branch, 25 included, ends in the clipboard branch,
                // which needs a Context receiver.
                perform()
                Unit
            }
        }
    }

    fun perform() {
        when (kind) {
            // Kind 1 is the fragment library's transition code that R8 merged into this class, over its
            // obfuscated classes; it stays out (README).
            /*
            1 -> {
                Log.isLoggable("FragmentManager", 2)
                val controller = receiver as androidx.fragment.app.p_2
                val transitionImpl = controller.f
                // q must be set by now, or this throws.
                val transition = controller.q!!
                val group = argument as ViewGroup
                transitionImpl.d(c.s_2(controller, 4, group), transition)
            }
            */

            // Kind 20 (a breaking-news reload under a reloadNews and an overlay that no file holds) is started by
            // nothing and stays out (README).
            /*
            20 -> {
                val news = receiver as BreakNews
                news.reloadNews(argument as ub.c_2)
                val binding = news.binding
                if (binding != null) {
                    val overlay = binding.overlay
                    // A missing binding or overlay leaves the view alone. The container is hidden
                    // only when it is currently visible.
                    if (overlay != null) {
                        val view = overlay.container
                        if (view.visibility == View.VISIBLE) {
                            view.visibility = View.GONE
                        }
                    }
                }
            }
            */

            21 -> {
                (receiver as MainWeb).openWebActivity(PopupWeb::class.java.name, argument as String)
            }

            // Kind 24: the settings screen's retry when its push settings fail to load (LoadFailedCoroutine);
            // Setting's load of them under the name this file gives it is loadSubList, with the same callback.
            24 -> {
                (receiver as Setting).loadSubList(argument as Function2<*, *, *>)
            }

            else -> {
                // A null argument is concatenated as the text "null".
                val clip = ClipData.newPlainText(
                    "Example Press",
                    "Example Press SSL Error \uc815\ubcf4\n\n" + (argument as String?)
                )
                val context = receiver as Context
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                (clipboard as ClipboardManager).setPrimaryClip(clip)
                Toast.makeText(
                    context,
                    "\ud14c\uc2a4\ud2b8: SSL Error \uc815\ubcf4\uac00 \ud074\ub9bd\ubcf4\ub4dc\uc5d0 \ubcf5\uc0ac\ub418\uc5c8\uc2b5\ub2c8\ub2e4.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // kotlin-reflect internals that R8 merged into this class (over its obfuscated classes); nothing in the app
    // calls them, and they stay out of the build (README).
    /*
    fun defaultType(): zd.g0_2 {
        return when (kind) {
            7 -> {
                val settings = receiver as r_2
                z8.b_2.y(settings.g().a, jc.g_2.h, d3.h_2(argument as u_2, settings.g().a)).j()
            }

            else -> {
                (receiver as y4.i_2).f().l().i((argument as tc.b_2).a).j()
            }
        }
    }
    */
}
