package app.convert

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * One class serves several interfaces, and kind chooses the behaviour. Each method tells apart
 * only some kinds and sends the rest to its else branch.
 *
 * Only the window-insets listener is the app's (kind 16 in Tutorial, 12 to 15 in the other screens).
 * The other interfaces (a Retrofit converter, a byte serializer, a JSON reader and a code lookup)
 * are a crash reporter's own internals that R8 merged into this class; their types are obfuscated
 * library classes, so they stay out of the build (README) and are kept below as a comment.
 */
class MultiConverter(val kind: Int) : OnApplyWindowInsetsListener {
    /**
     * Every kind does the same work. It replaces all four margins of a view that has
     * MarginLayoutParams with the insets of type mask 15 and consumes them. Each kind first touched its screen class, which R8
     * left as a bare read; those reads do nothing and are dropped.
     */
    override fun onApplyWindowInsets(view: View, e2: WindowInsetsCompat) : WindowInsetsCompat {
        // 15 = the system bars, the display cutout and the IME.
        val insets = e2.getInsets(15)
        when(kind){
            15 -> {
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.left
                    topMargin = insets.top
                    rightMargin = insets.right
                    bottomMargin = insets.bottom
                }
                return WindowInsetsCompat.CONSUMED
            }
            14 -> {
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.left
                    topMargin = insets.top
                    rightMargin = insets.right
                    bottomMargin = insets.bottom
                }
                return WindowInsetsCompat.CONSUMED
            }
            13 -> {
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.left
                    topMargin = insets.top
                    rightMargin = insets.right
                    bottomMargin = insets.bottom
                }
                return WindowInsetsCompat.CONSUMED
            }
            12 -> {
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.left
                    topMargin = insets.top
                    rightMargin = insets.right
                    bottomMargin = insets.bottom
                }
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.left
                    topMargin = insets.top
                    rightMargin = insets.right
                    bottomMargin = insets.bottom
                }
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    // Left out (library internals, see the class comment):
    /*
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
    */
}
