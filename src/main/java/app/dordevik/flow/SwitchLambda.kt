/*
 * Packs many small unrelated actions into one Function0 type and picks the action by the integer
 * kind given at construction. Each branch casts captured and extra to the types it expects, so
 * pairing a kind with the wrong objects fails with ClassCastException when invoked. Most branches
 * perform a side effect and return Unit. Others return a built value, such as a descriptor,
 * serializer, name map, text or position. Some kinds share identical bodies, for example 0, 1 and
 * 27, which forward a Throwable to an ActionDispatcher.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.dordevik.flow

import H.V_2
import H0.S
import J0.L_2
import J0.O_2
import J0.Q_2
import J0.T
import J0.U_2
import J0.h0_2
import J0.s0_2
import K0.B0_2
import K0.S0_2
import K0.U0_2
import K0.c1_2
import K0.f1_2
import Ld.g0_2
import M.N0_2
import M.R0_2
import M.e0_2
import M.q0_2
import Q.N_2
import Y.b0_2
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.KeyEvent
import android.view.ViewGroup
import app.client.ActionDispatcher
import com.google.android.libraries.places.api.Places
import com.stripe.android.ui.core.cardscan.CardScanActivity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * Function0 whose behaviour is selected by [kind].
 */
class SwitchLambda(val kind: Int,
                   val captured: Any?,
                   val extra: Any?) : Function0<Any?> {
  /**
   * Nothing is computed at construction; all casting and work happen on each call to invoke, so
   * repeated calls repeat the side effect.
   */
  override fun invoke(): Any? = when (kind) {
    0 -> {
      (captured as ActionDispatcher).invoke(extra as Throwable)
      Unit
    }

    1 -> {
      (captured as ActionDispatcher).invoke(extra as Throwable)
      Unit
    }

    2 -> {
      e5.e_2.z(captured as String, Jd.c_2.r,
              arrayOf<SerialDescriptor>(),
              Hd.e_2(extra as Hd.f_2, 1))
    }

    3 -> {
      val value = (captured as Y.F_2).value as I.u_2
      val state = extra as I.d_2
      val range = (state.c.g as V_2).value as IntRange
      I.v_2(state, value, D0.B_2(range, value))
    }

    4 -> {
      val existing = captured as q0.d_2?
      if (existing == null) {
        // The node is used only when its S0().w flag is true; otherwise this branch yields null
        // instead of a newly built value.
        var node: h0_2? = extra as h0_2
        if (!node!!.S0().w) {
          node = null
        }
        if (node != null) io.ktor.utils.io.z_2.h(0L, K2.B_2.s0(node.c)) else null
      } else {
        existing
      }
    }

    5 -> {
      val layoutCoordinates = captured as Q_2
      val owner = layoutCoordinates.a().x
      val coordinates: H0.Q_2 = owner?.s
              ?: (L_2.a(layoutCoordinates.a) as K0.x_2).placementScope
      val placeable = extra as O_2
      val layerBlock = placeable.L
      val layer = placeable.M
      // A non-null layer takes precedence over layerBlock; when neither is present, i0 receives
      // null as its block.
      if (layer != null) {
        val node = layoutCoordinates.a()
        val position = placeable.N
        val zIndex = placeable.O
        H0.Q_2.a(coordinates, node)
        node.j0(e1.h_2.d(position, node.e), zIndex, layer)
      } else if (layerBlock == null) {
        val node: S = layoutCoordinates.a()
        val position = placeable.N
        val zIndex = placeable.O
        H0.Q_2.a(coordinates, node)
        node.i0(e1.h_2.d(position, node.e), zIndex, null)
      } else {
        val node: S = layoutCoordinates.a()
        val position = placeable.N
        val zIndex = placeable.O
        H0.Q_2.a(coordinates, node)
        node.i0(e1.h_2.d(position, node.e), zIndex, layerBlock)
      }
      Unit
    }

    6 -> {
      val head = (captured as s0_2).a.q()
      head?.invoke(T(extra as U_2))
      Unit
    }

    7 -> {
      (captured as ActionDispatcher).invoke((extra as ha.a_2).b)
      Unit
    }

    8 -> {
      K0.x_2.b(captured as K0.x_2, extra as KeyEvent)
    }

    9 -> {
      val view = captured as K0.x_2
      val group: ViewGroup = view.`getAndroidViewsHandler$ui_release`()
      val holder = extra as h1.o_2
      group.removeViewInLayout(holder)
      val layoutNodeToHolder = view.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
      val layoutNode = view.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder)
      (layoutNodeToHolder as MutableMap<Any?, Any?>).remove(layoutNode)
      holder.importantForAccessibility = 0
      Unit
    }

    10 -> {
      val observation = captured as S0_2
      val newXPx = observation.e
      val newYPx = observation.f
      val oldXPx = observation.c
      val oldYPx = observation.d
      // Each axis delta is the value the provider reports now minus the value stored on the last
      // call; for example, a stored x of 10 and a current x of 25 give an offset of 15.
      val offset = if (newXPx != null && oldXPx != null) {
        ((newXPx.a as Function0<*>).invoke() as Number).toFloat() - oldXPx
      } else {
        0.0F
      }
      val recomposeOffset = if (newYPx != null && oldYPx != null) {
        ((newYPx.a as Function0<*>).invoke() as Number).toFloat() - oldYPx
      } else {
        0.0F
      }

      // Bounds, invalidation and the scroll records are touched only when at least one axis
      // actually moved; a missing provider or missing stored value counts as no movement.
      if (offset != 0.0F || recomposeOffset != 0.0F) {
        val delegate = extra as K0.J_2
        val virtualId = delegate.E(observation.a)
        val focused = delegate.t().c(delegate.n) as U0_2?
        if (focused != null) {
          try {
            val info = delegate.o
            if (info != null) {
              val rect: Rect = delegate.k(focused)
              info.a.setBoundsInScreen(rect)
            }
          } catch (ignored: IllegalStateException) {
            // bounds update is skipped
          }
        }
        delegate.d.invalidate()
        val scrolled = delegate.t().c(virtualId) as U0_2?
        if (scrolled != null) {
          val semanticsNode = scrolled.a
          if (semanticsNode != null) {
            val layoutNode = semanticsNode.c
            if (layoutNode != null) {
              if (newXPx != null) {
                delegate.q.i(virtualId, newXPx)
              }
              if (newYPx != null) {
                delegate.r.i(virtualId, newYPx)
              }
              delegate.A(layoutNode)
            }
          }
        }
      }

      // The current values are stored after the update, so the next call measures its delta from
      // this point rather than from the first observation.
      if (newXPx != null) {
        observation.c = (newXPx.a as Function0<*>).invoke() as Float?
      }

      if (newYPx != null) {
        observation.d = (newYPx.a as Function0<*>).invoke() as Float?
      }
      Unit
    }

    11 -> {
      (captured as K0.a_2).removeOnAttachStateChangeListener(extra as c1_2)
      Unit
    }

    12 -> {
      (captured as androidx.lifecycle.v_2).b(extra as f1_2)
      Unit
    }

    13 -> {
      (captured as e.g_2).a(Intent(extra as Context, CardScanActivity::class.java), null)
      Unit
    }

    14 -> {
      val serializer = ((captured as O.v_2).a as Function1<KClass<*>, Any?>)
              .invoke(extra as KClass<*>) as KSerializer<*>
      Ld.k_2(serializer)
    }

    15 -> {
      val enumSerializer = captured as Ld.A_2
      // An existing descriptor in c is returned as is; otherwise one is built from extra as the
      // name, sized to the enum's constant count.
      var impl: g0_2? = enumSerializer.c as Ld.z_2?

      if (impl == null) {
        val values = enumSerializer.b as Array<Enum<*>>
        val length = values.size
        impl = Ld.z_2(extra as String, length)

        // Constant names are added in declaration order, so their positions follow the enum's
        // ordinals.
        for (value in values) {
          impl.m(value.name, false)
        }
      }
      impl
    }

    16 -> {
      e5.e_2.z(captured as String,
              Jd.m_2.t,
              arrayOf<SerialDescriptor>(),
              B0_2(extra as Ld.A_2, 9))
    }

    17 -> {
      val newValue = captured as Y0.z_2
      val state = extra as b0_2<Any?>
      val oldSelection = (state.value as Y0.z_2).b
      // The state is written only when something differs: a different selection, or the same
      // selection with a different c field, which avoids redundant writes that observers would see
      // as changes.
      if (S0.K_2.a(newValue.b, oldSelection)) {
        val oldComposition = (state.value as Y0.z_2).c
        if (newValue.c != oldComposition) {
          state.value = newValue
        }
      } else {
        state.value = newValue
      }
      Unit
    }

    18 -> {
      val text = captured as R0_2?
      var transformed: S0.f_2? = null

      if (text != null) {
        val transforms = text.d
        // With no transforms the cached c is reused as is, and it may be null, in which case extra
        // becomes the result.
        if (transforms.isEmpty()) {
          transformed = text.c
        } else {
          val builder = S0.c_2()
          builder.b(text.a)
          val scope = q0_2(builder)
          val size = transforms.size
          var i = 0

          // Transforms run in list order against one shared builder, and the built result is
          // cached back into text.c.
          while (i < size) {
            (transforms[i] as Function1<Any?, Any?>).invoke(scope)
            i++
          }

          transformed = builder.d()
        }
        text.c = transformed
      }

      transformed ?: (extra as S0.f_2?)
    }

    19 -> {
      (captured as e0_2).u.invoke(Y0.m_2((extra as Y0.n_2).e))
      // Returns true to report the event as handled once the callback has run.
      true
    }

    20 -> {
      Places.initializeWithNewPlacesApiEnabled(captured as Context, extra as String)
      Unit
    }

    21 -> {
      Nc.i_2()
              .also {
                it.putAll(extra as Map<*, *>)
              }
    }

    22 -> {
      val result = LinkedHashMap<String, Int>()
      val json = extra as Md.c_2
      val caseInsensitive = json.a.m
      val jsonDescriptor = captured as SerialDescriptor
      // Names are lowercased only when the configuration flag m is set and the descriptor's kind
      // equals Jd.l.q; otherwise plain element names are not added to the map at all.
      val ignoreCase = caseInsensitive && jsonDescriptor.kind == Jd.l.q
      Nd.m_2.q(json, jsonDescriptor)

      var index = 0
      val size = jsonDescriptor.elementsCount

      while (index < size) {
        val jsonNames = cd.f_2.c1(jsonDescriptor.getElementAnnotations(index).filterIsInstance<Md.s>()) as Md.s?

        if (jsonNames != null) {
          // Every alias listed on the element's Md.s annotation maps to that element's index; with
          // ignoreCase, aliases "A" and "b" on element 0 produce "a"→0 and "b"→0.
          for (alias in jsonNames.names) {
            var name = alias

            if (ignoreCase) {
              name = name.lowercase()
            }

            Nd.m_2.f(result, jsonDescriptor, name, index)
          }
        }

        val name = if (ignoreCase) jsonDescriptor.getElementName(index).lowercase() else null

        if (name != null) {
          Nd.m_2.f(result, jsonDescriptor, name, index)
        }

        index++
      }

      // An empty result is replaced by the shared cd.g_2.a value instead of returning the new
      // empty map.
      if (result.isEmpty()) cd.g_2.a else result
    }

    23 -> {
      (captured as ActionDispatcher).invoke((extra as ha.a_2).b)
      Unit
    }

    24 -> {
      // extra runs only when the state is something other than ha.b_2.
      if ((captured as ha.e_2) !is ha.b_2) {
        (extra as L9.c_2).invoke()
      }
      Unit
    }

    25 -> {
      // The log line is written before the callback is removed, so it appears even if
      // unregistering throws.
      K2.v_2.d().a(P2.l.a, "NetworkRequestConstraintController unregister callback")
      (captured as P2.g_2).a.unregisterNetworkCallback(extra as P2.e_2)
      Unit
    }

    26 -> {
      (captured as ActionDispatcher).invoke((extra as ha.a_2).b)
      Unit
    }

    27 -> {
      (captured as ActionDispatcher).invoke(extra as Throwable)
      Unit
    }

    28 -> {
      val containerSize = ((extra as b0_2<Any?>).value as e1.j_2).a
      val manager = captured as N_2
      val dragPosition = manager.g()
      // This initial value is returned unchanged whenever any check below fails: no drag position,
      // empty text, no handle, no layout or a rejected distance.
      var center = 9205357640488583168L

      if (dragPosition != null) {
        var text: S0.f_2? = null
        val fieldState = manager.d
        if (fieldState != null) {
          text = fieldState.a.a
        }

        if (text != null && text.a.length != 0) {
          val handle = manager.o.value as M.Q_2?
          val handleCase = if (handle == null) -1 else Q.Q_2.`$SwitchMap$M$Q_2`[handle.ordinal]

          if (handleCase != -1) {
            val absolute: Long

            // Handle cases 1 and 2 read the upper 32 bits of manager.j().b and case 3 reads the
            // lower 32 bits; any other value throws.
            if (handleCase != 1 && handleCase != 2) {
              if (handleCase != 3) {
                throw NoWhenBranchMatchedException()
              }

              absolute = manager.j().b and 0xFFFFFFFFL
            } else {
              absolute = manager.j().b shr 32
            }
            val k = absolute.toInt()

            val layoutState = manager.d
            if (layoutState != null) {
              val layoutResult: N0_2? = layoutState.d()
              if (layoutResult != null) {
                val textState = manager.d
                if (textState != null) {
                  val annotated = textState.a.a
                  if (annotated != null) {
                    // The mapped offset is clamped into 0..text length, so an offset past the end
                    // lands on the last character boundary.
                    val position = manager.b.o(k).coerceIn(0, annotated.a.length)
                    val offsetX = q0.c_2.d(layoutResult.d(dragPosition.a))
                    val bounds = layoutResult.a
                    val line = bounds.e(position)
                    val lineLeft = bounds.f(line)
                    val lineRight = bounds.g(line)
                    // The drag x is clamped between the line's left and right edges, taking min
                    // and max because either edge can be the larger one.
                    val res = offsetX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))

                    // The position is accepted when the container size matches 0L or when the
                    // clamp moved x by no more than half the width held in the upper 32 bits; for
                    // a width of 200, dragging to 350 against a right edge of 300 moves x by 50,
                    // which is within 100.
                    if (e1.j_2.a(containerSize, 0L) || !(abs(offsetX - res) > (containerSize shr 32).toInt() / 2)) {
                      val paragraph = bounds.b
                      val lineTop = paragraph.d(line)
                      // The y coordinate is the midpoint between d(line) and b(line); for example,
                      // 20 and 40 give 30.
                      center = ka.a_2.f(res, (paragraph.b(line) - lineTop) / 2 + lineTop)
                    }
                  }
                }
              }
            }
          }
        }
      }

      q0.c_2(center)
    }

    else -> {
      val tracker = (captured as Q2.c_2).a
      val listener = extra as Q2.a_2
      synchronized(tracker.c) {
        // f() runs only when this call actually removed the listener and left the set empty; an
        // unknown or already removed listener changes nothing. The check is done while holding
        // tracker.c.
        if ((tracker.e as LinkedHashSet<Any?>).remove(listener) && (tracker.e as LinkedHashSet<Any?>).isEmpty()) {
          tracker.f()
        }
      }
      Unit
    }
  }
}
