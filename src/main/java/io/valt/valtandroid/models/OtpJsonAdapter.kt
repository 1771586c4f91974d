/*
 * Converts Otp to and from JSON. fromJson reads fields by index from a fixed options table into
 * locals and clears one mask bit for each optional field it reads. If all five optional fields
 * were present, it calls the ordinary constructor. Otherwise it calls Kotlin's default-arguments
 * constructor through cached reflection, so absent fields take Otp's defaults. The type and secret
 * fields are always required, and toJson writes all seven fields in a fixed order.
 */
package io.valt.valtandroid.models

import valsavik.keyset.OtpAlgorithm
import valsavik.keyset.OtpType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OtpJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Otp>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "secret",
        "algorithm",
        "digits",
        "counter",
        "period",
        "url"
    )

    private val typeAdapter: JsonAdapter<OtpType> = moshi.adapter(OtpType::class.java, emptySet(), "type")
    private val secretAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "secret")
    private val algorithmAdapter: JsonAdapter<OtpAlgorithm> =
        moshi.adapter(OtpAlgorithm::class.java, emptySet(), "algorithm")
    /**
     * This adapter is shared by digits and period, which are both plain Ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "digits")
    /**
     * The boxed type means a JSON null is accepted, so counter may stay null without an error.
     */
    private val counterAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "counter")
    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * The reflection lookup is cached on first use. Volatile publishes it to other threads, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Otp>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Otp" + ")"
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Otp {
        var type: OtpType? = null
        var secret: String? = null
        var algorithm: OtpAlgorithm? = null
        // The 0 is a placeholder: if the field is absent, its mask bit stays set and Otp's default
        // replaces it.
        var digits: Int = 0
        var counter: Int? = null
        var period: Int = 0
        var url: String? = null
        // A set bit marks a parameter that was not read and keeps its default value
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field throws unexpectedNull rather than leaving
                    // the field unset.
                    type =
                        typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    secret = secretAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret", "secret", reader)
                }
                2 -> {
                    algorithm = algorithmAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "algorithm",
                        "algorithm",
                        reader
                    )
                    // This clears bit 2, which belongs to algorithm at parameter index 2. The
                    // later fields clear bits 3 to 6 the same way.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    digits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("digits", "digits", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    // An explicit null is stored and still clears the bit, which gives the same
                    // result as the null default.
                    counter = counterAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    period = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period", "period", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    url = urlAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF83 has only bits 0, 1 and 7 upward set. That means every optional bit from 2 to
        // 6 was cleared, so no defaults are needed.
        if (mask == 0xFFFFFF83.toInt()) {
            return Otp(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                secret = secret ?: throw Util.missingProperty("secret", "secret", reader),
                algorithm = algorithm as OtpAlgorithm,
                digits = digits,
                counter = counter,
                period = period,
                url = url
            )
        } else {
            // For example, JSON with only type, secret and digits leaves the mask at 0xFFFFFFF7.
            // That sends parsing down this path, and algorithm, counter, period and url take
            // defaultAlgorithm, null, 30 and null.
            val localConstructor: Constructor<Otp> = this.constructorRef
                ?: Otp::class.java.getDeclaredConstructor(
                    OtpType::class.java,
                    String::class.java,
                    OtpAlgorithm::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask argument tells the constructor which parameters to replace with defaults,
            // and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                secret ?: throw Util.missingProperty("secret", "secret", reader),
                algorithm,
                digits,
                counter,
                period,
                url,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Otp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)

        writer.name("secret")
        secretAdapter.toJson(writer, value_.secret)

        writer.name("algorithm")
        algorithmAdapter.toJson(writer, value_.algorithm)

        writer.name("digits")
        intAdapter.toJson(writer, value_.digits)

        writer.name("counter")
        counterAdapter.toJson(writer, value_.counter)

        writer.name("period")
        intAdapter.toJson(writer, value_.period)

        writer.name("url")
        urlAdapter.toJson(writer, value_.url)

        writer.endObject()
    }
}
