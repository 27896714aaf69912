/*
 * Part of the backend replacement (stubs/server): AGTTSApi, text to speech. The timbre list (each
 * with a WAV preview of tones in its pitch), and synthesis answered by a plain stand-in: no speech
 * engine, but silent MPEG audio frames, the format the app plays and joins (AudioConcatUtils), as
 * long as the text takes at the chosen speed; it is served at audio_url and also sent as base64. Charging
 * follows the app's AGTTSPointsUtils: a VIP member pays nothing up to 150 characters and
 * ceil((characters - 150) / 20) x 2 points (at least 2) beyond; everyone else ceil(characters /
 * 20) x 5 points (at least 5). The VIP channel only takes a VIP member's text within the free
 * allowance; too few points refuses the synthesis.
 */
package server

import java.io.ByteArrayOutputStream
import java.util.Base64
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.sin

object TtsRoutes : Area {

    const val VIP_FREE_WORD_LIMIT = 150
    const val BLOCK_SIZE = 20
    const val VIP_RATIO = 2
    const val FREE_RATIO = 5

    private const val SAMPLE_RATE = 8000
    /** MPEG-1 Layer III at 48 kHz, 32 kbit/s, mono: 1152 samples in a frame of 96 bytes. */
    private const val MP3_RATE = 48000
    private const val MP3_SAMPLES = 1152
    private const val MP3_FRAME_BYTES = 96
    private const val SECONDS_PER_CHARACTER = 0.12

    /** Longer texts are cut to this much audio. */
    private const val MAX_SECONDS = 120.0

    class Timbre(
        val timbreId: Long,
        val name: String,
        val scene: String,
        val gender: String,
        val type: String,
        val rates: String,
        val emotions: String,
        val language: String,
        /** The voice's base pitch in Hz. */
        val pitch: Double,
    )

    val timbres = listOf(
        Timbre(101055, "Narrator (male)", "Broadcast", "Male", "Basic", "8K/16K", "neutral", "Chinese", 140.0),
        Timbre(101001, "Lively (female)", "Role play", "Female", "Premium", "8K/16K/24K", "neutral、happy、sad", "Chinese", 260.0),
        Timbre(101002, "Smart (male)", "Business", "Male", "Premium", "16K/24K", "neutral、happy", "Chinese", 160.0),
        Timbre(101003, "Assistant", "Technology", "Neutral", "Basic", "16K", "neutral", "Chinese", 200.0),
        Timbre(101004, "Warm elder", "Storytelling", "Male", "Basic", "8K/16K", "neutral、sad", "Chinese", 120.0),
        Timbre(101005, "News (female)", "Broadcast", "Female", "Basic", "16K", "neutral", "English", 230.0),
    )

    /** Synthesized audio by file name, served at api/v2/tts/audio/{file}. */
    val audio = HashMap<String, ByteArray>()
    private var nextTask = 1L

    override fun reset() {
        audio.clear()
        nextTask = 1L
    }

    private enum class Channel { VIP, POINTS }

    override fun routes(r: Router) {
        r.get("/api/v2/tts/timbres") { call ->
            val list = timbres.mapIndexed { i, t ->
                linkedMapOf(
                    "id" to i + 1,
                    "timbre_id" to t.timbreId,
                    "timbre_name" to t.name,
                    "recommended_scene" to t.scene,
                    "gender" to t.gender,
                    "timbre_type" to t.type,
                    "sampling_rate" to t.rates,
                    "emotions" to t.emotions,
                    "language" to t.language,
                    "preview_url" to "${call.baseUrl}api/v2/tts/preview/${t.timbreId}.wav",
                )
            }
            ok(linkedMapOf(
                "uniqueRecommendedScenes" to timbres.map { it.scene }.distinct(),
                "uniqueEmotions" to timbres.flatMap { it.emotions.split(Regex("[、,/]")) }.filter { it.isNotBlank() }.distinct(),
                "data" to list,
            ))
        }
        r.post("/api/v2/tts/synthesize") { call -> synthesize(call, if (call.query["is_vip"] == "1") Channel.VIP else Channel.POINTS) }
        r.post("/api/v2/tts/vip-synthesize") { call -> synthesize(call, Channel.VIP) }
        r.post("/api/v2/tts/points-synthesize") { call -> synthesize(call, Channel.POINTS) }
        r.get("/api/v2/tts/audio/{file}") { call ->
            val bytes = audio[call.str("file")] ?: throw ApiError(Codes.NOT_FOUND, "no such audio", 404)
            Reply.Bytes(bytes, "audio/mpeg")
        }
        r.get("/api/v2/tts/preview/{file}") { call ->
            val id = call.str("file").substringBefore('.').toLongOrNull()
            val timbre = timbres.firstOrNull { it.timbreId == id } ?: throw ApiError(Codes.NOT_FOUND, "no such voice", 404)
            Reply.Bytes(wav(listOf(timbre.pitch, timbre.pitch * 1.25, timbre.pitch * 1.5), 0.4, 0.6), "audio/wav")
        }
    }

    /** The points a text costs, as AGTTSPointsUtils.calculateTTSPoints computes them. */
    fun points(characters: Int, vip: Boolean): Long {
        if (characters <= 0) return 0
        return if (vip) {
            if (characters <= VIP_FREE_WORD_LIMIT) 0
            else maxOf(VIP_RATIO.toLong(), ceil((characters - VIP_FREE_WORD_LIMIT) / BLOCK_SIZE.toDouble()).toLong() * VIP_RATIO)
        } else {
            maxOf(FREE_RATIO.toLong(), ceil(characters / BLOCK_SIZE.toDouble()).toLong() * FREE_RATIO)
        }
    }

    private fun synthesize(call: Call, channel: Channel): Reply {
        val user = call.user()
        val text = call.str("text")
        if (text.isBlank()) fail("text is required")
        val characters = text.length
        val vip = Accounts.isVip(user)
        val cost = when (channel) {
            Channel.VIP -> {
                if (!vip) fail("the free allowance is for VIP members")
                if (characters > VIP_FREE_WORD_LIMIT) fail("the VIP free allowance covers up to $VIP_FREE_WORD_LIMIT characters")
                0L
            }

            Channel.POINTS -> points(characters, vip)
        }
        if (cost > user.points) fail("not enough points: this text needs $cost, you have ${user.points}")
        if (cost > 0) Accounts.spendPoints(user, cost, "Text to speech ($characters characters)")

        val seconds = minOf(MAX_SECONDS, characters * SECONDS_PER_CHARACTER / speedRatio(call.double("speed", 0.0)))
        val bytes = silentMp3(seconds)

        val task = "tts${nextTask++}"
        audio["$task.mp3"] = bytes
        return ok(linkedMapOf(
            "task_id" to task,
            "audio_url" to "${call.baseUrl}api/v2/tts/audio/$task.mp3",
            "audio_base64" to Base64.getEncoder().encodeToString(bytes),
            "char_count" to characters,
            "deducted_points" to cost,
            "remaining" to user.points,
            "is_vip" to vip,
            "ratio" to if (vip) VIP_RATIO else FREE_RATIO,
        ))
    }

    /** The speed setting -2..2 as a rate: 0.6, 0.8, 1.0, 1.2, 1.5, in between on a straight line. */
    private fun speedRatio(arg: Double): Double {
        val steps = doubleArrayOf(0.6, 0.8, 1.0, 1.2, 1.5)
        val position = arg.coerceIn(-2.0, 2.0) + 2.0
        val low = minOf(position.toInt(), steps.size - 2)
        return steps[low] + (steps[low + 1] - steps[low]) * (position - low)
    }

    /**
     * [seconds] of silence as MPEG-1 Layer III frames: each a frame header (sync, MPEG-1, Layer III,
     * no CRC, 32 kbit/s, 48 kHz, mono) followed by zeroed side information and main data, which
     * code no samples.
     */
    fun silentMp3(seconds: Double): ByteArray {
        val frames = ceil(seconds * MP3_RATE / MP3_SAMPLES).toInt().coerceAtLeast(1)
        val frame = ByteArray(MP3_FRAME_BYTES)
        byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x14, 0xC0.toByte()).copyInto(frame)
        val out = ByteArrayOutputStream(frames * MP3_FRAME_BYTES)
        repeat(frames) { out.write(frame) }
        return out.toByteArray()
    }

    /** A 16-bit mono PCM WAV: one tone of [seconds] per pitch, at [volume] (0..1). */
    fun wav(pitches: List<Double>, seconds: Double, volume: Double): ByteArray {
        val perTone = (SAMPLE_RATE * seconds).toInt().coerceAtLeast(1)
        val samples = perTone * pitches.size
        val data = ByteArray(samples * 2)
        var i = 0
        for (pitch in pitches) {
            for (n in 0 until perTone) {
                // A short fade at both ends of each tone keeps the joins from clicking.
                val fade = minOf(1.0, n / 80.0, (perTone - n) / 80.0)
                val value = (sin(2 * PI * pitch * n / SAMPLE_RATE) * volume * fade * 0.8 * Short.MAX_VALUE).toInt()
                data[i++] = (value and 0xff).toByte()
                data[i++] = (value shr 8 and 0xff).toByte()
            }
        }
        val out = ByteArrayOutputStream(44 + data.size)
        fun int32(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
        fun int16(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
        out.write("RIFF".toByteArray())
        int32(36 + data.size)
        out.write("WAVEfmt ".toByteArray())
        int32(16)
        int16(1)
        int16(1)
        int32(SAMPLE_RATE)
        int32(SAMPLE_RATE * 2)
        int16(2)
        int16(16)
        out.write("data".toByteArray())
        int32(data.size)
        out.write(data)
        return out.toByteArray()
    }
}
