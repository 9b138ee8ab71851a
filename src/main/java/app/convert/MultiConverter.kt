package app.convert

import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import fa.k_2
import fa.p_2
import fa.t_2
import ga.e_2
import j7.g_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.Date
import k9.s1_2
import kr.torrivex.yhnews.Alarm
import kr.torrivex.yhnews.BaseWebActivity
import kr.torrivex.yhnews.BreakNews
import kr.torrivex.yhnews.Setting
import kr.torrivex.yhnews.Tutorial
import l8.r_2
import app.convert.b_2
import app.convert.c_2
import p0.e2_2
import p0.w_2
import qa.f_2
import qa.h_2
import retrofit2.Converter
import v4.d_2

/**
 * One class serves several interfaces, and kind chooses the behaviour. Each method tells apart
 * only some kinds and sends the rest to its else branch.
 */
class MultiConverter(val kind: Int) : b_2, d_2, j7.a_2, Converter<Any, Any>, w_2 {
    override fun convert(obj: Any) : Any {
        when(kind){
            8 -> {
                // Drops the first and last character of the serialized enum, so a quoted string
                // comes out bare. A result shorter than two characters throws.
                val jsonElement = h_2.a.toJson(obj as Enum<*>)
                return jsonElement.substring(1, jsonElement.length - 1)
            }
            9 -> {
                // Whole epoch seconds, truncated: 1,700 ms gives "1".
                return (obj as Date).time.div(1000).toString()
            }
            10 -> {
                return f_2.a(obj as Map<*, *>)
            }
            else -> {
                return h_2.a.toJson(obj)
            }
        }
    }

    override fun apply(obj: Any) : Any {
        when(kind){
            4 -> {
                return c_2.a.t(obj as s1_2).toByteArray(Charset.forName("UTF-8"))
            }
            else -> {
                val wrap = obj as e_2
                return ByteArrayOutputStream().apply {
                    // An IOException is swallowed, so the result holds only the bytes written
                    // before it, possibly none.
                    try {
                        p_2.a.n(wrap, this)
                    } catch (e:IOException) {}
                }.toByteArray()
            }
        }
    }

    /**
     * Kinds 0 and 1 read one JSON object by key and skip unknown keys. A missing key leaves the
     * builder's own value. Any other kind goes to c_2.a.
     */
    override fun b(reader: JsonReader) : Any? {
        when(kind){
            1 -> {
                val builder = t_2(12)
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> {
                            builder.d = reader.nextString() ?: throw NullPointerException("Null name")
                        }
                        "size" -> {
                            builder.k = reader.nextLong()
                        }
                        "baseAddress" -> {
                            builder.e = reader.nextLong()
                        }
                        "uuid" -> {
                            // Flag 2 is Base64.NO_WRAP. The decoded bytes are read with the
                            // charset s1_2.a.
                            val uuid = Base64.decode(reader.nextString(), 2)
                            builder.n = String(uuid, s1_2.a)
                        }
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                return builder.a()
            }
            2 -> {
                return c_2.a(reader)
            }
            0 -> {
                val builder = r_2(11)
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> {
                            builder.n = reader.nextString() ?: throw NullPointerException("Null name")
                        }
                        "frames" -> {
                            // Each frame is read by a kind-2 converter, which means c_2.a.
                            builder.e = c_2.d(reader, MultiConverter(2))
                        }
                        "importance" -> {
                            builder.k = reader.nextInt()
                        }
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                return builder.g()
            }
            else -> {
                return c_2.a(reader)
            }
        }
    }

    /**
     * The argument is ignored, and the result depends only on kind.
     */
    override fun j(g: g_2?) : Any {
        when(kind){
            5 -> {
                k_2.c
                return 403
            }
        }

        k_2.c
        return -1
    }

    /**
     * Every kind does the same work. It replaces all four margins of a view that has
     * MarginLayoutParams with the insets from e2.a.f(15) and returns e2_2.b. Only the member read
     * first differs.
     */
    override fun e(view: View, e2: e2_2) : e2_2 {
        val insets = e2.a.f(15)
        when(kind){
            15 -> {
                Setting.INITIAL_VALUE
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.a
                    topMargin = insets.b
                    rightMargin = insets.c
                    bottomMargin = insets.d
                }
                return e2_2.b
            }
            14 -> {
                BreakNews.INSTANCE
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.a
                    topMargin = insets.b
                    rightMargin = insets.c
                    bottomMargin = insets.d
                }
                return e2_2.b
            }
            13 -> {
                BaseWebActivity.FLAG_FORD_TANT
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.a
                    topMargin = insets.b
                    rightMargin = insets.c
                    bottomMargin = insets.d
                }
                return e2_2.b
            }
            12 -> {
                Alarm.INSTANCE
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.a
                    topMargin = insets.b
                    rightMargin = insets.c
                    bottomMargin = insets.d
                }
                return e2_2.b
            }
            else -> {
                Tutorial.DEFAULT_FLAG
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.a
                    topMargin = insets.b
                    rightMargin = insets.c
                    bottomMargin = insets.d
                }
                return e2_2.b
            }
        }
    }
}
