// Stand-in for the app's backend server (the …/renren-fast/iot/app/ API behind ApiInterface), which can't be had here: an HTTP server on 127.0.0.1.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Serves the 49 ApiInterface endpoints (plus the preset pictures it hands out) from one in-memory world.
 * Start one with [start]; point the app at [baseUrl]; [stop] ends it.
 */
class BackendServer private constructor(private val http: HttpServer) {

    private class Endpoint(val method: String, val login: Boolean, val multipart: Boolean, val handler: (Call, String?) -> Reply)

    private val world = BackendWorld()
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** e.g. http://127.0.0.1:40123/renren-fast/iot/app/ — what the app's Retrofit base URL must be. */
    val baseUrl: String = "http://127.0.0.1:${http.address.port}$BASE_PATH"

    private val endpoints: Map<String, Endpoint> = run {
        fun open(h: (Call) -> Reply) = Endpoint("POST", false, false) { c, _ -> h(c) }
        fun user(h: (Call) -> Reply) = Endpoint("POST", true, false) { c, _ -> h(c) }
        mapOf(
            "sendCode" to open(world::sendCode),
            "login" to open(world::login),
            "getUserByToken" to user(world::getUserByToken),
            "getJieFengPlatformConfig" to Endpoint("GET", false, false) { _, _ -> world.config() },
            "bindDevice" to user(world::bindDevice),
            "changeDeviceName" to user(world::changeDeviceName),
            "list/myDevice" to user(world::myDevices),
            "unbindingDevice" to user(world::unbindingDevice),
            "list/share" to user(world::listShare),
            "changeAcceptShareDeviceStatus" to user(world::changeAcceptShareDeviceStatus),
            "shareDeviceTo" to user(world::shareDeviceTo),
            "getDeviceShareCode" to user(world::getDeviceShareCode),
            "changeNickName" to user(world::changeNickName),
            "changeMessageType" to user(world::changeMessageType),
            "getMessageType" to user(world::getMessageType),
            "confirmDeviceBindNotify" to user(world::confirmDeviceBindNotify),
            "logout" to Endpoint("POST", true, false) { c, token -> world.logout(c, token) },
            "bindWechat" to user(world::bindWechat),
            "unbindWechat" to user(world::unbindWechat),
            "loginByWechat" to open(world::loginByWechat),
            "acceptUpushToken" to user(world::acceptUpushToken),
            "bindWechatToUser" to open(world::bindWechatToUser),
            "changeAcceptMessageStatus" to user(world::changeAcceptMessageStatus),
            "deleteText" to user(world::deleteText),
            "deleteUser" to user(world::deleteUser),
            "getUserByPhone" to user(world::getUserByPhone),
            "deleteDeviceText" to user(world::deleteDeviceText),
            "changePhone" to user(world::changePhone),
            "ignoreThisUpdate" to open(world::ignoreThisUpdate),
            "checkAppVersion" to open(world::checkAppVersion),
            "checkFirmwareVersion" to user(world::checkFirmwareVersion),
            "addDeviceGroup" to user(world::addDeviceGroup),
            "getDeviceGroupList" to user(world::getDeviceGroupList),
            "deleteDeviceGroup" to user(world::deleteDeviceGroup),
            "updateDeviceGroup" to user(world::updateDeviceGroup),
            "moveDeviceGroup" to user(world::moveDeviceGroup),
            "getDeviceCloudStageStatus" to user(world::getDeviceCloudStageStatus),
            "getDeviceInfoBySn" to user(world::getDeviceInfoBySn),
            "cameraPoint/save" to Endpoint("POST", true, true) { c, _ -> world.savePreset(c) },
            "cameraPoint/update" to user(world::updatePreset),
            "cameraPoint/delete" to user(world::deletePreset),
            "cameraPoint/list" to user(world::listPresets),
            "getCurrentPhoneNumber" to open(world::getCurrentPhoneNumber),
            "saveAppEvent" to open(world::saveAppEvent),
            "getHomePageCouponDialog" to user(world::coupon),
            "getHomePageAdConfig" to open(world::homeAds),
            "openVideoRecords" to user(world::openVideoRecords),
            "saveAppOpenEvent" to open(world::saveAppOpenEvent),
            "afterWatchAd" to user(world::afterWatchAd)
        )
    }

    init {
        world.baseUrl = baseUrl
        http.createContext("/") { ex -> handle(ex) }
    }

    fun stop() {
        http.stop(0)
    }

    // ------------------------------------------------------------------ hooks for a run or a test

    /** The last verification code sendCode issued for the phone (what the SMS would have carried). */
    fun lastCode(phone: String): String? = synchronized(world) { world.lastCode(phone) }

    /** Registers a camera the server knows of, so bindDevice can bind it; deviceType "2" is what the app maps to SDK type 21. */
    @JvmOverloads
    fun addDevice(deviceId: String, deviceType: String = "1", iccid: String? = null, name: String? = null) =
        synchronized(world) { world.addDevice(deviceId, deviceType, iccid, name) }

    /** Sets a device's paid service period to end at [until] (epoch ms); null: no period. Nothing else sets it. */
    fun setServicePeriod(deviceId: String, until: Long?) = synchronized(world) { world.setServicePeriod(deviceId, until) }

    /** Sets a device's cloud-storage period (epoch ms); null: none. */
    fun setCloudPeriod(deviceId: String, until: Long?) = synchronized(world) { world.setCloudPeriod(deviceId, until) }

    /** The newest firmware build time known for a device (same format the camera reports, e.g. "2023-05-10 10:00:00"). */
    @JvmOverloads
    fun setFirmware(deviceId: String, buildTime: String?, force: Boolean = false) =
        synchronized(world) { world.setFirmware(deviceId, buildTime, force) }

    /** Sets one plain configuration value (a PlatformConfigRep field name); getJieFengPlatformConfig sends it Base64-encoded. */
    fun setConfig(name: String, value: String?) = synchronized(world) {
        require(name in BackendWorld.CONFIG_KEYS) { "unknown config field $name" }
        world.config[name] = value
    }

    fun config(name: String): String? = synchronized(world) { world.config[name] }

    /** Says which WeChat account an authorization code stands for; an unregistered code stands for the openid equal to itself. */
    @JvmOverloads
    fun registerWechatCode(code: String, openId: String, nickName: String = "WeChat user") =
        synchronized(world) { world.registerWechatCode(code, openId, nickName) }

    /** Says which phone a carrier one-click token (getCurrentPhoneNumber's accessToken) stands for; each token works once. */
    fun registerCarrierToken(accessToken: String, phone: String) = synchronized(world) { world.registerCarrierToken(accessToken, phone) }

    /** The app version checkAppVersion offers; null: none. */
    fun publishAppVersion(version: AppVersion?) = synchronized(world) { world.appVersion = version }

    fun setHomeAds(ads: List<HomeAd>) = synchronized(world) {
        world.homeAds.clear()
        world.homeAds.addAll(ads)
    }

    /** The home-page coupon page; null: no coupon dialog. */
    @JvmOverloads
    fun setCoupon(url: String?, deviceId: String? = null) = synchronized(world) {
        world.couponUrl = url
        world.couponDeviceId = deviceId
    }

    /** Events recorded so far (app open, saveAppEvent, openVideoRecords, afterWatchAd, confirmDeviceBindNotify). */
    fun events(): List<AppEvent> = synchronized(world) { world.events() }

    /** The account registered under [phone] as the server holds it; null when there is none. */
    fun account(phone: String): Account? = synchronized(world) { world.account(phone) }

    private val files = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /** Publishes a file for download (e.g. an app update's APK) at the returned URL, `<baseUrl>files/<name>` (GET, no token). */
    fun publishFile(name: String, bytes: ByteArray): String {
        files[name] = bytes
        return baseUrl + FILES_PATH + name
    }

    // ------------------------------------------------------------------ HTTP

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            val name = if (path.startsWith(BASE_PATH)) path.substring(BASE_PATH.length) else path.removePrefix("/")
            val body = ex.requestBody.readBytes()
            if (ex.requestMethod == "GET" && name.startsWith(FILES_PATH)) {
                val file = files[name.removePrefix(FILES_PATH)]
                if (file == null) send(ex, 404, "text/plain", "Not Found".toByteArray())
                else send(ex, 200, "application/octet-stream", file)
                return
            }
            if (ex.requestMethod == "GET" && name.startsWith(BackendWorld.PICTURE_PATH)) {
                val preset = name.removePrefix(BackendWorld.PICTURE_PATH).toIntOrNull()?.let { id ->
                    synchronized(world) { world.presetPicture(id) }
                }
                if (preset == null) send(ex, 404, "text/plain", "Not Found".toByteArray())
                else send(ex, 200, if (preset.pictureType.startsWith("image/")) preset.pictureType else "application/octet-stream", preset.picture)
                return
            }
            val ep = endpoints[name]
            if (ep == null) {
                send(ex, 404, "text/plain", "Not Found".toByteArray())
                return
            }
            if (ex.requestMethod != ep.method) {
                send(ex, 405, "text/plain", "Method Not Allowed".toByteArray())
                return
            }
            val token = ex.requestHeaders.getFirst("token")
            val contentType = ex.requestHeaders.getFirst("Content-Type")
            val envelope = synchronized(world) {
                val userId = world.userIdForToken(token)
                try {
                    if (ep.login && userId == null) throw BackendException(BackendWorld.CODE_INVALID_TOKEN, "invalid token")
                    val call = if (ep.multipart) Call(userId, JsonObject(), Multipart.parse(contentType, body))
                    else Call(userId, json(body), emptyList())
                    val reply = ep.handler(call, token)
                    envelope(0, reply.msg).apply {
                        add("data", reply.data)
                        for ((k, v) in reply.extra.entrySet()) add(k, v)
                    }
                } catch (e: BackendException) {
                    envelope(e.code, e.message ?: "")
                }
            }
            println("[backend] ${ex.requestMethod} $name -> ${envelope.get("code")} ${envelope.get("msg")}")
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, "text/plain", (e.toString()).toByteArray())
        } finally {
            ex.close()
        }
    }

    private fun json(body: ByteArray): JsonElement {
        if (body.isEmpty()) return JsonObject()
        return try {
            JsonParser.parseString(String(body, Charsets.UTF_8)).takeUnless { it.isJsonNull } ?: JsonObject()
        } catch (e: JsonSyntaxException) {
            throw BackendException(BackendWorld.CODE_ERROR, "Malformed parameters")
        }
    }

    private fun envelope(code: Int, msg: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", JsonNull.INSTANCE)
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        try {
            ex.responseHeaders.set("Content-Type", type)
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } catch (_: Exception) {
            // The client went away; nothing more to tell it.
        }
    }

    companion object {
        /** The app's endpoint paths are relative to this; requests without it are taken too. */
        const val BASE_PATH = "/renren-fast/iot/app/"
        private const val FILES_PATH = "files/"

        /** Starts a new server (a new, empty world) on 127.0.0.1 at a free port. */
        @JvmStatic
        fun start(): BackendServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val server = BackendServer(http)
            http.start()
            println("[backend] listening at ${server.baseUrl}")
            return server
        }

        /** Runs the server alone; each argument is a device id the server registers so the app can bind it. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start()
            for (id in args) server.addDevice(id)
            println("[backend] devices: ${args.joinToString()}; start the app with -Dvista.baseUrl=${server.baseUrl}")
        }
    }
}
