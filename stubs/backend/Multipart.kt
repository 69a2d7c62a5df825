// Stand-in for the app's backend server, which can't be had here: reads the multipart/form-data body of cameraPoint/save.
package backend

object Multipart {

    class Part(val name: String, val fileName: String?, val contentType: String?, val data: ByteArray) {
        fun text(): String = String(data, Charsets.UTF_8)
    }

    /**
     * Splits a multipart body into its parts. The boundary comes from the Content-Type header, or from the body's
     * first line when the header carries none.
     */
    fun parse(contentType: String?, body: ByteArray): List<Part> {
        val boundary = contentType?.split(';')?.map { it.trim() }
            ?.firstOrNull { it.startsWith("boundary=", ignoreCase = true) }
            ?.substringAfter('=')?.trim('"')
            ?: firstLine(body)?.takeIf { it.startsWith("--") }?.removePrefix("--")
            ?: return emptyList()
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val parts = ArrayList<Part>()
        var pos = indexOf(body, delimiter, 0)
        while (pos >= 0) {
            var start = pos + delimiter.size
            // "--" right after a delimiter closes the body.
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            start = skipLineEnd(body, start)
            val next = indexOf(body, delimiter, start)
            if (next < 0) break
            var end = next
            if (end >= 2 && body[end - 2] == '\r'.code.toByte() && body[end - 1] == '\n'.code.toByte()) end -= 2
            else if (end >= 1 && body[end - 1] == '\n'.code.toByte()) end -= 1
            readPart(body, start, end)?.let { parts.add(it) }
            pos = next
        }
        return parts
    }

    private fun readPart(body: ByteArray, start: Int, end: Int): Part? {
        var headerEnd = indexOf(body, "\r\n\r\n".toByteArray(Charsets.ISO_8859_1), start)
        var sep = 4
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(body, "\n\n".toByteArray(Charsets.ISO_8859_1), start)
            sep = 2
        }
        if (headerEnd < 0 || headerEnd > end) return null
        val headers = String(body, start, headerEnd - start, Charsets.UTF_8).lines()
        var name: String? = null
        var fileName: String? = null
        var type: String? = null
        for (h in headers) {
            val key = h.substringBefore(':').trim()
            val value = h.substringAfter(':', "").trim()
            if (key.equals("Content-Disposition", ignoreCase = true)) {
                name = param(value, "name")
                fileName = param(value, "filename")
            } else if (key.equals("Content-Type", ignoreCase = true)) {
                type = value
            }
        }
        val dataStart = headerEnd + sep
        return Part(name ?: return null, fileName, type, body.copyOfRange(dataStart, maxOf(dataStart, end)))
    }

    private fun param(header: String, key: String): String? =
        header.split(';').map { it.trim() }.firstOrNull { it.startsWith("$key=", ignoreCase = true) }
            ?.substringAfter('=')?.trim('"')

    private fun firstLine(body: ByteArray): String? {
        val nl = body.indexOf('\n'.code.toByte())
        if (nl < 0) return null
        return String(body, 0, nl, Charsets.ISO_8859_1).trimEnd('\r')
    }

    private fun skipLineEnd(body: ByteArray, at: Int): Int {
        var i = at
        if (i < body.size && body[i] == '\r'.code.toByte()) i++
        if (i < body.size && body[i] == '\n'.code.toByte()) i++
        return i
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        if (pattern.isEmpty()) return from
        var i = from
        val last = data.size - pattern.size
        outer@ while (i <= last) {
            for (j in pattern.indices) {
                if (data[i + j] != pattern[j]) {
                    i++
                    continue@outer
                }
            }
            return i
        }
        return -1
    }
}
