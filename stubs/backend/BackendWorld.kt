// Stand-in for the app's backend server (the …/renren-fast/iot/app/ API), which can't be had here: the server's in-memory state and what each endpoint does.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale

/** A refused call: answered as the envelope {code, msg}; the app turns a non-zero code into ApiException(code, msg). */
internal class BackendException(val code: Int, message: String) : Exception(message)

/** A successful answer: data plus the extra envelope fields some endpoints use (flag, token, groupList, showCouponDialog, deviceId). */
internal class Reply(val data: JsonElement = JsonNull.INSTANCE, val msg: String = "success") {
    val extra = JsonObject()
}

/** One request as the endpoints see it. */
internal class Call(
    val userId: Int?,
    val body: JsonElement,
    val parts: List<Multipart.Part>
) {
    val obj: JsonObject get() = if (body.isJsonObject) body.asJsonObject else JsonObject()

    fun str(key: String): String? {
        val e = obj.get(key) ?: return null
        return if (e.isJsonNull) null else if (e.isJsonPrimitive) e.asString else e.toString()
    }

    fun need(key: String): String {
        val v = str(key)
        if (v.isNullOrEmpty()) throw BackendException(BackendWorld.CODE_ERROR, "Missing parameter $key")
        return v
    }

    fun int(key: String): Int? = str(key)?.let { it.toDoubleOrNull()?.toInt() ?: throw BackendException(BackendWorld.CODE_ERROR, "Parameter $key is not a number") }

    fun long(key: String): Long? = str(key)?.let { it.toDoubleOrNull()?.toLong() ?: throw BackendException(BackendWorld.CODE_ERROR, "Parameter $key is not a number") }

    fun part(name: String): Multipart.Part? = parts.firstOrNull { it.name == name }
}

/** An app version the server offers to checkAppVersion. */
class AppVersion(
    val versionCode: Int,
    val versionName: String,
    val updateContent: String,
    val updateUrl: String,
    val updateMd5: String,
    /** 0 forced, 1 optional (the app treats updateType == 0 as a forced update). */
    val updateType: Int,
    /** Days an "ignore this update" keeps the prompt away; 0 keeps it away until a newer version. */
    val reminderFrequency: Int
)

/** One home-page advert row as getHomePageAdConfig returns it; info is the JSON string of {remark, w, h, url, title}. */
class HomeAd(val turnTo: String, val name: String, val type: Int, val turnToUrl: String, val info: String)

/** A user account as the server holds it (wxNickName null: no WeChat bound; pushToken null: none received). */
class Account(val userId: Int, val nickName: String, val wxNickName: String?, val pushToken: String?, val pushChannel: Int?)

/** An event the server recorded (app open, app events, video opened, ad watched, bind notice confirmed). */
class AppEvent(val time: Long, val userId: Int?, val name: String, val fields: Map<String, String?>)

internal class BackendWorld {

    internal class User(val id: Int, var phone: String, var nickName: String) {
        var wxOpenId: String? = null
        var wxNickName: String? = null
        var pushToken: String? = null
        var pushChannel: Int? = null
    }

    internal class Device(val deviceId: String, val deviceType: String, val iccid: String?, val defaultName: String) {
        var ownerId: Int? = null
        var serviceUntil: Long? = null
        var cloudUntil: Long? = null
        var firmwareBuildTime: String? = null
        var firmwareForce = false
        var reportedBuildTime: String? = null
    }

    /** One user's view of one device: ownType 0 own / 1 shared; shareStatus 0 pending, 1 in use, 2 refused. */
    internal class Binding(val id: Int, val userId: Int, val deviceId: String, val ownType: Int, var shareStatus: Int, var deviceName: String, val addTime: Long) {
        var groupId = 0L
        var sort = 0
        var acceptMessage = 1
        var messageType = 0
    }

    internal class Group(val id: Long, val userId: Int, var name: String)

    internal class Preset(val id: Int, val deviceId: String, val userId: Int, val pointCode: Int, var pointName: String, val createTime: Long, val picture: ByteArray, val pictureType: String)

    internal class ShareCode(val code: String, val deviceId: String, val ownerId: Int, val expiresAt: Long)

    private class SmsCode(val code: String, val expiresAt: Long)

    private class WechatAccount(val openId: String, val nickName: String)

    private class Ignore(val version: String, val at: Long, val days: Int)

    private val random = SecureRandom()
    private val users = LinkedHashMap<Int, User>()
    private val devices = LinkedHashMap<String, Device>()
    private val bindings = ArrayList<Binding>()
    private val groups = ArrayList<Group>()
    private val presets = ArrayList<Preset>()
    private val shareCodes = HashMap<String, ShareCode>()
    private val tokens = HashMap<String, Int>()
    private val smsCodes = HashMap<String, SmsCode>()
    private val sentCodes = HashMap<String, String>()
    private val wechatCodes = HashMap<String, WechatAccount>()
    private val carrierTokens = HashMap<String, String>()
    private val ignores = HashMap<String, Ignore>()
    private val events = ArrayList<AppEvent>()
    private var nextUserId = 1
    private var nextBindingId = 1
    private var nextGroupId = 1L
    private var nextPresetId = 1

    /** Plain configuration values; getJieFengPlatformConfig sends each Base64-encoded. */
    internal val config = LinkedHashMap<String, String?>().apply {
        for (key in CONFIG_KEYS) put(key, "")
        // Switches off: no ads, no splash ad, no store tab, no order entry, no cloud "open" button.
        put("jsyGromoreAndroidIsOpen", "0")
        put("jsyGromoreAndroidSplashIsOpen", "0")
        put("jsyGromoreIosIsOpen", "0")
        put("jsyGromoreIosSplashIsOpen", "0")
        put("jsyMallIsOpen", "0")
        put("IsOpenOrderEntrance", "0")
        put("IsOpenICloudBtn", "0")
    }

    internal var appVersion: AppVersion? = null
    internal val homeAds = ArrayList<HomeAd>()
    internal var couponUrl: String? = null
    internal var couponDeviceId: String? = null

    /** Base URL the server is reached at, for picture links; set by BackendServer. */
    internal var baseUrl = ""

    private fun now() = System.currentTimeMillis()

    private fun fail(msg: String): Nothing = throw BackendException(CODE_ERROR, msg)

    private fun date(t: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(t))

    // ------------------------------------------------------------------ hooks used by BackendServer

    fun userIdForToken(token: String?): Int? = if (token.isNullOrEmpty()) null else tokens[token]

    fun lastCode(phone: String): String? = sentCodes[phone]

    fun addDevice(deviceId: String, deviceType: String, iccid: String?, name: String?) {
        if (devices.containsKey(deviceId)) fail("The device already exists")
        devices[deviceId] = Device(deviceId, deviceType, iccid, name ?: deviceId)
    }

    fun setServicePeriod(deviceId: String, until: Long?) {
        device(deviceId).serviceUntil = until
    }

    fun setCloudPeriod(deviceId: String, until: Long?) {
        device(deviceId).cloudUntil = until
    }

    fun setFirmware(deviceId: String, buildTime: String?, force: Boolean) {
        device(deviceId).apply {
            firmwareBuildTime = buildTime
            firmwareForce = force
        }
    }

    fun registerWechatCode(code: String, openId: String, nickName: String) {
        wechatCodes[code] = WechatAccount(openId, nickName)
    }

    fun registerCarrierToken(accessToken: String, phone: String) {
        carrierTokens[accessToken] = phone
    }

    fun events(): List<AppEvent> = ArrayList(events)

    fun account(phone: String): Account? =
        userByPhone(phone)?.let { Account(it.id, it.nickName, it.wxNickName, it.pushToken, it.pushChannel) }

    // ------------------------------------------------------------------ helpers

    private fun device(deviceId: String): Device = devices[deviceId] ?: fail("The device does not exist")

    private fun user(call: Call): User = users[call.userId] ?: throw BackendException(CODE_INVALID_TOKEN, "invalid token")

    /** The caller's binding to a device that is in use (own, or an accepted share). */
    private fun usable(user: User, deviceId: String): Binding =
        bindings.firstOrNull { it.userId == user.id && it.deviceId == deviceId && it.shareStatus == 1 } ?: fail("You do not have this device")

    private fun owned(user: User, deviceId: String): Binding {
        val row = usable(user, deviceId)
        if (row.ownType != 0) fail("Only the device owner can do this")
        return row
    }

    private fun checkGroup(user: User, groupId: Long?): Long {
        if (groupId == null || groupId == 0L) return 0L
        if (groups.none { it.id == groupId && it.userId == user.id }) fail("The group does not exist")
        return groupId
    }

    private fun newToken(user: User): String {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        val token = bytes.joinToString("") { "%02x".format(it) }
        tokens[token] = user.id
        return token
    }

    private fun userByPhone(phone: String): User? = users.values.firstOrNull { it.phone == phone }

    private fun createUser(phone: String): User {
        val u = User(nextUserId++, phone, "User " + phone.takeLast(4))
        users[u.id] = u
        return u
    }

    /** Checks and uses up the code last sent to the phone. */
    private fun useCode(phone: String, code: String?) {
        val sms = smsCodes[phone]
        if (sms == null || sms.expiresAt < now()) fail("Please get a verification code first")
        if (sms.code != code) fail("Wrong verification code")
        smsCodes.remove(phone)
    }

    private fun wechat(code: String): WechatAccount = wechatCodes[code] ?: WechatAccount(code, "WeChat user")

    private fun userJson(u: User) = JsonObject().apply {
        addProperty("phone", u.phone)
        addProperty("wxNickName", u.wxNickName ?: "")
        addProperty("wxUnionId", u.wxOpenId ?: "")
        addProperty("nickName", u.nickName)
        addProperty("userId", u.id)
    }

    private fun groupListJson(u: User) = JsonArray().apply {
        add(JsonObject().apply {
            addProperty("id", 0L)
            addProperty("groupName", DEFAULT_GROUP_NAME)
        })
        for (g in groups.filter { it.userId == u.id }) add(JsonObject().apply {
            addProperty("id", g.id)
            addProperty("groupName", g.name)
        })
    }

    /** The DeviceInfo / DeviceInfoBean fields of one binding; the gate fields come from the device's service period. */
    private fun deviceInfoJson(row: Binding): JsonObject {
        val dev = device(row.deviceId)
        val until = dev.serviceUntil
        val left = if (until == null) 0L else until - now()
        val o = JsonObject()
        o.addProperty("id", row.id)
        o.addProperty("userId", row.userId)
        o.addProperty("deviceId", row.deviceId)
        o.addProperty("deviceName", row.deviceName)
        o.addProperty("deviceType", dev.deviceType)
        o.addProperty("iccid", dev.iccid)
        o.addProperty("addTime", date(row.addTime))
        o.addProperty("acceptMessage", row.acceptMessage)
        o.addProperty("ownType", row.ownType)
        o.addProperty("shareStatus", row.shareStatus)
        o.addProperty("groupId", row.groupId)
        o.addProperty("sort", row.sort)
        o.addProperty("forceUpdate", dev.firmwareForce && newerFirmware(dev))
        val dialog = JsonObject()
        if (left > 0) {
            val days = ((left + DAY - 1) / DAY).toInt()
            val soon = days <= REMIND_DAYS
            o.addProperty("status", true)
            o.addProperty("deadline", minOf(left / 1000, Int.MAX_VALUE.toLong()).toInt())
            o.addProperty("showDialog", soon)
            o.addProperty("expirationDays", if (soon) "${days}天后到期" else "剩余${days}天")
            if (soon) o.addProperty("dialogMsg", "设备服务将于${days}天后到期，请及时续费")
            dialog.addProperty("type", 1)
        } else {
            val msg = if (until == null) "您的设备尚未开通服务，开通后即可观看~" else "您的设备服务已到期，续费享受更多服务吧~"
            o.addProperty("status", false)
            o.addProperty("deadline", 0)
            o.addProperty("showDialog", true)
            o.addProperty("expirationDays", if (until == null) "未开通" else "已到期")
            o.addProperty("dialogMsg", msg)
            dialog.addProperty("type", 2)
            dialog.addProperty("msg", msg)
            dialog.addProperty("buttonUp", if (until == null) "开通" else "续费")
            dialog.addProperty("buttonDown", "取消")
        }
        o.add("newDialog", dialog)
        return o
    }

    private fun newerFirmware(dev: Device): Boolean {
        val latest = dev.firmwareBuildTime ?: return false
        val reported = dev.reportedBuildTime ?: return false
        return reported < latest
    }

    private fun shareJson(row: Binding, other: User) = JsonObject().apply {
        addProperty("createDate", date(row.addTime))
        addProperty("deviceId", row.deviceId)
        addProperty("nickName", other.nickName)
        addProperty("userId", other.id)
        addProperty("shareStatus", row.shareStatus)
    }

    /** Ends every binding to a device (the owner unbinds it): shares, share codes and presets go too. */
    private fun releaseDevice(deviceId: String) {
        bindings.removeAll { it.deviceId == deviceId }
        shareCodes.values.removeAll { it.deviceId == deviceId }
        presets.removeAll { it.deviceId == deviceId }
        devices[deviceId]?.ownerId = null
    }

    private fun record(userId: Int?, name: String, fields: Map<String, String?>) {
        events.add(AppEvent(now(), userId, name, fields))
        println("[backend] event $name user=$userId $fields")
    }

    private fun json(s: String?): JsonElement = if (s == null) JsonNull.INSTANCE else JsonPrimitive(s)

    // ------------------------------------------------------------------ account

    fun sendCode(c: Call): Reply {
        val phone = c.need("phone")
        val localTime = c.need("localTime")
        val sign = c.need("sign")
        if (!sign.equals(md5(phone + localTime), ignoreCase = true)) fail("Invalid signature")
        if (phone.length != 11 || !phone.all { it.isDigit() }) fail("Invalid phone number")
        val code = (1000 + random.nextInt(9000)).toString()
        smsCodes[phone] = SmsCode(code, now() + CODE_LIFE)
        sentCodes[phone] = code
        // The SMS gateway: the code goes to the server's log.
        println("[backend] SMS to $phone: verification code $code")
        return Reply(msg = "Verification code sent")
    }

    fun login(c: Call): Reply {
        val phone = c.need("phone")
        useCode(phone, c.str("smsCode"))
        val u = userByPhone(phone) ?: createUser(phone)
        return Reply(JsonPrimitive(newToken(u)), "Signed in")
    }

    fun getUserByToken(c: Call): Reply = Reply(userJson(user(c)))

    fun getUserByPhone(c: Call): Reply {
        user(c)
        val u = userByPhone(c.need("phone")) ?: fail("This phone number is not registered")
        return Reply(userJson(u))
    }

    fun changeNickName(c: Call): Reply {
        val u = user(c)
        val name = c.need("nickName").trim()
        if (name.isEmpty()) fail("The nickname cannot be empty")
        u.nickName = name
        return Reply(msg = "Changed")
    }

    fun changePhone(c: Call): Reply {
        val u = user(c)
        val phone = c.need("phone")
        if (phone == u.phone) fail("The new phone number is the same as the current one")
        if (userByPhone(phone) != null) fail("This phone number is already registered")
        useCode(phone, c.str("smsCode"))
        u.phone = phone
        // The app logs out locally after this; the old sessions end here.
        tokens.values.removeAll { it == u.id }
        return Reply(msg = "Changed")
    }

    fun logout(c: Call, token: String?): Reply {
        user(c)
        tokens.remove(token)
        // The app shows data (a String) as the message.
        return Reply(JsonPrimitive("Signed out"), "Signed out")
    }

    fun deleteText(c: Call): Reply {
        val u = user(c)
        val own = bindings.count { it.userId == u.id && it.ownType == 0 }
        val shared = bindings.count { it.userId == u.id && it.ownType == 1 && it.shareStatus != 2 }
        val html = "<p>注销账号后，以下数据将被删除且无法恢复：</p>" +
            "<p>您绑定的${own}台设备及其分享、预置点；别人分享给您的${shared}台设备；您的分组和微信绑定。</p>" +
            "<p>注销后该手机号可重新注册为新账号。</p>"
        return Reply(JsonPrimitive(html))
    }

    fun deleteUser(c: Call): Reply {
        val u = user(c)
        for (row in bindings.filter { it.userId == u.id && it.ownType == 0 }) releaseDevice(row.deviceId)
        bindings.removeAll { it.userId == u.id }
        groups.removeAll { it.userId == u.id }
        tokens.values.removeAll { it == u.id }
        users.remove(u.id)
        return Reply(msg = "Account deleted")
    }

    fun getCurrentPhoneNumber(c: Call): Reply {
        val phone = carrierTokens.remove(c.need("accessToken")) ?: fail("One-click sign-in failed, please sign in with a verification code")
        val u = userByPhone(phone) ?: createUser(phone)
        val r = Reply(JsonPrimitive(phone), "Signed in")
        r.extra.addProperty("token", newToken(u))
        return r
    }

    // ------------------------------------------------------------------ WeChat

    fun loginByWechat(c: Call): Reply {
        val wx = wechat(c.need("code"))
        val u = users.values.firstOrNull { it.wxOpenId == wx.openId }
        if (u == null) {
            val r = Reply(msg = "Please bind a phone number")
            r.extra.addProperty("flag", false)
            return r
        }
        val r = Reply(JsonPrimitive(newToken(u)), "Signed in")
        r.extra.addProperty("flag", true)
        return r
    }

    fun bindWechatToUser(c: Call): Reply {
        val phone = c.need("phone")
        val wx = wechat(c.need("wechatCode"))
        val holder = users.values.firstOrNull { it.wxOpenId == wx.openId }
        val existing = userByPhone(phone)
        if (holder != null && holder !== existing) fail("This WeChat account is bound to another account")
        if (existing?.wxOpenId != null && existing.wxOpenId != wx.openId) fail("This phone number is bound to another WeChat account")
        useCode(phone, c.str("smsCode"))
        val u = existing ?: createUser(phone)
        u.wxOpenId = wx.openId
        u.wxNickName = wx.nickName
        return Reply(JsonPrimitive(newToken(u)), "Bound successfully")
    }

    fun bindWechat(c: Call): Reply {
        val u = user(c)
        val wx = wechat(c.need("code"))
        if (users.values.any { it.wxOpenId == wx.openId && it !== u }) fail("This WeChat account is bound to another account")
        if (u.wxOpenId != null && u.wxOpenId != wx.openId) fail("Please unbind the current WeChat account first")
        u.wxOpenId = wx.openId
        u.wxNickName = wx.nickName
        return Reply(msg = "Bound successfully")
    }

    fun unbindWechat(c: Call): Reply {
        val u = user(c)
        if (u.wxOpenId == null) fail("No WeChat account is bound")
        u.wxOpenId = null
        u.wxNickName = null
        return Reply(msg = "Unbound")
    }

    // ------------------------------------------------------------------ devices

    fun bindDevice(c: Call): Reply {
        val u = user(c)
        val groupId = checkGroup(u, c.long("groupId"))
        val code = c.str("code")
        val deviceId = c.str("deviceId")
        val row: Binding
        if (!code.isNullOrEmpty()) {
            val share = shareCodes[code]
            if (share == null || share.expiresAt < now()) fail("The share code is invalid or has expired")
            if (share.ownerId == u.id) fail("This is your own device")
            val ownerRow = bindings.firstOrNull { it.deviceId == share.deviceId && it.userId == share.ownerId && it.ownType == 0 } ?: fail("The share code is invalid or has expired")
            val mine = bindings.firstOrNull { it.deviceId == share.deviceId && it.userId == u.id }
            if (mine != null && mine.shareStatus == 1) fail("You already have this device")
            if (mine != null) bindings.remove(mine)
            row = Binding(nextBindingId++, u.id, share.deviceId, 1, 1, ownerRow.deviceName, now())
        } else {
            if (deviceId.isNullOrEmpty()) fail("Missing parameter deviceId")
            val dev = device(deviceId)
            when (dev.ownerId) {
                null -> Unit
                u.id -> fail("The device is already in your account")
                else -> fail("The device is bound to another account")
            }
            dev.ownerId = u.id
            row = Binding(nextBindingId++, u.id, deviceId, 0, 1, dev.defaultName, now())
        }
        row.groupId = groupId
        row.sort = (bindings.filter { it.userId == u.id && it.groupId == groupId }.maxOfOrNull { it.sort } ?: 0) + 1
        bindings.add(row)
        return Reply(JsonPrimitive(row.deviceId), "Bound successfully")
    }

    fun changeDeviceName(c: Call): Reply {
        val u = user(c)
        val row = usable(u, c.need("deviceId"))
        val name = c.need("deviceName").trim()
        if (name.isEmpty()) fail("The device name cannot be empty")
        row.deviceName = name
        return Reply(msg = "Changed")
    }

    fun myDevices(c: Call): Reply {
        val u = user(c)
        val sortType = c.int("sortType") ?: 3
        val groupId = c.long("groupId")
        var rows = bindings.filter { it.userId == u.id && it.shareStatus != 2 && (groupId == null || it.groupId == groupId) }
        rows = if (sortType == 4) rows.sortedWith(compareBy<Binding>({ it.sort }, { it.addTime }, { it.id }))
        else rows.sortedWith(compareBy<Binding>({ it.addTime }, { it.id }))
        val data = JsonArray()
        for (row in rows) data.add(deviceInfoJson(row))
        val r = Reply(data)
        r.extra.add("groupList", groupListJson(u))
        return r
    }

    fun getDeviceInfoBySn(c: Call): Reply {
        val u = user(c)
        return Reply(deviceInfoJson(usable(u, c.str("deviceId") ?: c.need("sn"))))
    }

    fun unbindingDevice(c: Call): Reply {
        val u = user(c)
        val deviceId = c.need("deviceId")
        val target = c.int("userId") ?: fail("Missing parameter userId")
        val mine = bindings.firstOrNull { it.userId == u.id && it.deviceId == deviceId } ?: fail("You do not have this device")
        if (mine.ownType == 0) {
            if (target == u.id) {
                releaseDevice(deviceId)
                return Reply(msg = "Deleted")
            }
            val share = bindings.firstOrNull { it.deviceId == deviceId && it.userId == target && it.ownType == 1 } ?: fail("This user has no share of this device")
            bindings.remove(share)
            return Reply(msg = "Share cancelled")
        }
        // A share recipient can only end their own share (target is themselves or the owner who shared it).
        if (target != u.id && target != devices[deviceId]?.ownerId) fail("Only the device owner can do this")
        bindings.remove(mine)
        return Reply(msg = "Deleted")
    }

    fun deleteDeviceText(c: Call): Reply {
        val u = user(c)
        val deviceId = c.need("deviceId")
        val mine = bindings.firstOrNull { it.userId == u.id && it.deviceId == deviceId } ?: fail("You do not have this device")
        if (mine.ownType == 1) return Reply(JsonPrimitive("删除后，您将无法再查看该分享设备，如需查看请让设备主人重新分享。"))
        val shares = bindings.count { it.deviceId == deviceId && it.ownType == 1 && it.shareStatus != 2 }
        val text = if (shares > 0) "删除后，设备将与您的账号解绑，分享给${shares}位用户的权限及设备的预置点也将一并删除。"
        else "删除后，设备将与您的账号解绑，设备的预置点也将一并删除。"
        return Reply(JsonPrimitive(text))
    }

    fun changeAcceptMessageStatus(c: Call): Reply {
        val u = user(c)
        val row = usable(u, c.need("deviceId"))
        val v = c.int("acceptMessage") ?: fail("Missing parameter acceptMessage")
        if (v != 0 && v != 1) fail("Parameter acceptMessage must be 0 or 1")
        row.acceptMessage = v
        return Reply(msg = "Saved")
    }

    fun changeMessageType(c: Call): Reply {
        val u = user(c)
        val row = usable(u, c.need("deviceId"))
        row.messageType = c.int("type") ?: fail("Missing parameter type")
        return Reply(msg = "Saved")
    }

    fun getMessageType(c: Call): Reply {
        val u = user(c)
        return Reply(JsonPrimitive(usable(u, c.need("deviceId")).messageType))
    }

    fun checkFirmwareVersion(c: Call): Reply {
        val u = user(c)
        val row = usable(u, c.need("deviceId"))
        val dev = device(row.deviceId)
        c.str("buildTime")?.let { dev.reportedBuildTime = it }
        return Reply(JsonPrimitive(newerFirmware(dev)))
    }

    fun getDeviceCloudStageStatus(c: Call): Reply {
        val u = user(c)
        val dev = device(usable(u, c.need("deviceId")).deviceId)
        val until = dev.cloudUntil
        val caps = JsonObject().apply {
            addProperty("cloudExpirationTime", if (until == null) "" else date(until))
            addProperty("cloudStatus", until != null && until > now())
        }
        return Reply(JsonObject().apply { add("caps", caps) })
    }

    fun openVideoRecords(c: Call): Reply {
        val u = user(c)
        val row = usable(u, c.need("deviceId"))
        val until = device(row.deviceId).serviceUntil
        val open = until != null && until > now()
        record(u.id, "openVideoRecords", mapOf("deviceId" to row.deviceId, "allowed" to open.toString()))
        return Reply(JsonPrimitive(open))
    }

    fun afterWatchAd(c: Call): Reply {
        val u = user(c)
        val row = usable(u, c.need("deviceId"))
        // Recorded only: watching an ad does not extend the device's service period.
        record(u.id, "afterWatchAd", mapOf("deviceId" to row.deviceId, "flag" to c.str("flag")))
        return Reply()
    }

    // ------------------------------------------------------------------ groups

    private fun groupOf(u: User, c: Call): Group {
        val id = c.long("id") ?: c.long("groupId") ?: fail("Missing parameter id")
        return groups.firstOrNull { it.id == id && it.userId == u.id } ?: fail("The group does not exist")
    }

    private fun groupName(c: Call): String {
        val name = c.need("groupName").trim()
        if (name.isEmpty()) fail("The group name cannot be empty")
        return name
    }

    fun addDeviceGroup(c: Call): Reply {
        val u = user(c)
        val g = Group(nextGroupId++, u.id, groupName(c))
        groups.add(g)
        return Reply(JsonPrimitive(g.id), "Added")
    }

    fun getDeviceGroupList(c: Call): Reply = Reply(groupListJson(user(c)))

    fun updateDeviceGroup(c: Call): Reply {
        val u = user(c)
        val g = groupOf(u, c)
        g.name = groupName(c)
        return Reply(msg = "Changed")
    }

    fun deleteDeviceGroup(c: Call): Reply {
        val u = user(c)
        val g = groupOf(u, c)
        groups.remove(g)
        var sort = bindings.filter { it.userId == u.id && it.groupId == 0L }.maxOfOrNull { it.sort } ?: 0
        for (row in bindings.filter { it.userId == u.id && it.groupId == g.id }.sortedBy { it.sort }) {
            row.groupId = 0L
            row.sort = ++sort
        }
        return Reply(msg = "Deleted")
    }

    fun moveDeviceGroup(c: Call): Reply {
        val u = user(c)
        if (!c.body.isJsonArray) fail("Invalid parameters")
        val moves = c.body.asJsonArray.map { e ->
            val o = e.asJsonObject
            val id = o.get("id")?.takeUnless { it.isJsonNull }?.asInt ?: fail("Missing parameter id")
            val row = bindings.firstOrNull { it.id == id && it.userId == u.id } ?: fail("You do not have this device")
            val groupId = checkGroup(u, o.get("groupId")?.takeUnless { it.isJsonNull }?.asLong)
            Triple(row, groupId, o.get("sort")?.takeUnless { it.isJsonNull }?.asInt ?: 0)
        }
        for ((row, groupId, sort) in moves) {
            row.groupId = groupId
            row.sort = sort
        }
        return Reply(msg = "Moved")
    }

    // ------------------------------------------------------------------ sharing

    fun shareDeviceTo(c: Call): Reply {
        val u = user(c)
        val own = owned(u, c.need("deviceId"))
        val to = users[c.int("userId") ?: fail("Missing parameter userId")] ?: fail("The user does not exist")
        if (to.id == u.id) fail("You cannot share with yourself")
        val existing = bindings.firstOrNull { it.userId == to.id && it.deviceId == own.deviceId }
        if (existing != null && existing.shareStatus != 2) fail("Already shared with this user")
        if (existing != null) bindings.remove(existing)
        bindings.add(Binding(nextBindingId++, to.id, own.deviceId, 1, 0, own.deviceName, now()))
        return Reply(msg = "Shared, waiting for the other user to accept")
    }

    fun changeAcceptShareDeviceStatus(c: Call): Reply {
        val u = user(c)
        val deviceId = c.need("deviceId")
        val status = c.int("shareStatus") ?: fail("Missing parameter shareStatus")
        if (status != 1 && status != 2) fail("Parameter shareStatus must be 1 or 2")
        val row = bindings.firstOrNull { it.userId == u.id && it.deviceId == deviceId && it.ownType == 1 && it.shareStatus == 0 }
            ?: fail("No pending share")
        row.shareStatus = status
        if (status == 1) {
            row.groupId = 0L
            row.sort = (bindings.filter { it.userId == u.id && it.groupId == 0L }.maxOfOrNull { it.sort } ?: 0) + 1
        }
        return Reply(msg = if (status == 1) "Share accepted" else "Share declined")
    }

    fun listShare(c: Call): Reply {
        val u = user(c)
        val mine = JsonObject()
        for (own in bindings.filter { it.userId == u.id && it.ownType == 0 }) {
            val list = JsonArray()
            for (row in bindings.filter { it.deviceId == own.deviceId && it.ownType == 1 }) {
                users[row.userId]?.let { list.add(shareJson(row, it)) }
            }
            if (list.size() > 0) mine.add(own.deviceId, list)
        }
        val toMe = JsonArray()
        for (row in bindings.filter { it.userId == u.id && it.ownType == 1 && it.shareStatus != 2 }) {
            val owner = users[devices[row.deviceId]?.ownerId] ?: continue
            toMe.add(shareJson(row, owner))
        }
        return Reply(JsonObject().apply {
            add("myShareList", mine)
            add("shareToMeList", toMe)
        })
    }

    fun getDeviceShareCode(c: Call): Reply {
        val u = user(c)
        val own = owned(u, c.need("deviceId"))
        val code = (1..8).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
        val share = ShareCode(code, own.deviceId, u.id, now() + SHARE_CODE_LIFE)
        shareCodes[code] = share
        return Reply(JsonObject().apply {
            addProperty("deviceId", own.deviceId)
            addProperty("expirationTime", date(share.expiresAt))
            addProperty("qrCodeMsg", "share?code=$code")
            addProperty("shareUserNickName", u.nickName)
        })
    }

    // ------------------------------------------------------------------ presets

    fun savePreset(c: Call): Reply {
        val u = user(c)
        val deviceId = c.part("deviceId")?.text() ?: fail("Missing parameter deviceId")
        val name = c.part("pointName")?.text()?.trim() ?: fail("Missing parameter pointName")
        val picture = c.part("picture") ?: fail("Missing preset picture")
        usable(u, deviceId)
        if (name.isEmpty()) fail("The preset name cannot be empty")
        val used = presets.filter { it.deviceId == deviceId }.map { it.pointCode }.toSet()
        // Preset numbers are the camera's; 100 is kept for the tracking guard position.
        val code = generateSequence(1) { it + 1 }.first { it != TRACKING_PRESET && it !in used }
        presets.add(Preset(nextPresetId++, deviceId, u.id, code, name, now(), picture.data, picture.contentType ?: "application/octet-stream"))
        return Reply(JsonPrimitive(code), "Added")
    }

    private fun presetOf(u: User, c: Call): Preset {
        val id = c.int("id") ?: fail("Missing parameter id")
        val p = presets.firstOrNull { it.id == id } ?: fail("The preset does not exist")
        usable(u, p.deviceId)
        return p
    }

    fun updatePreset(c: Call): Reply {
        val u = user(c)
        val p = presetOf(u, c)
        val name = c.need("pointName").trim()
        if (name.isEmpty()) fail("The preset name cannot be empty")
        p.pointName = name
        return Reply(msg = "Changed")
    }

    fun deletePreset(c: Call): Reply {
        val u = user(c)
        presets.remove(presetOf(u, c))
        return Reply(msg = "Deleted")
    }

    fun listPresets(c: Call): Reply {
        val u = user(c)
        val deviceId = usable(u, c.need("deviceId")).deviceId
        val data = JsonArray()
        for (p in presets.filter { it.deviceId == deviceId }.sortedBy { it.id }) data.add(JsonObject().apply {
            addProperty("id", p.id)
            addProperty("pointName", p.pointName)
            addProperty("pointCode", p.pointCode)
            addProperty("userId", p.userId)
            addProperty("deviceId", p.deviceId)
            addProperty("deleteFlag", "0")
            addProperty("createTime", date(p.createTime))
            addProperty("pictureUrl", baseUrl + PICTURE_PATH + p.id)
        })
        return Reply(data)
    }

    /** The stored picture of a preset, served to image loaders (which send no token). */
    fun presetPicture(id: Int): Preset? = presets.firstOrNull { it.id == id }

    // ------------------------------------------------------------------ app

    fun config(): Reply {
        val o = JsonObject()
        val enc = Base64.getEncoder()
        for ((k, v) in config) o.add(k, json(v?.let { enc.encodeToString(it.toByteArray(Charsets.UTF_8)) }))
        return Reply(o)
    }

    fun acceptUpushToken(c: Call): Reply {
        val u = user(c)
        u.pushToken = c.need("token")
        u.pushChannel = c.int("pushChannel")
        return Reply(msg = "success")
    }

    fun checkAppVersion(c: Call): Reply {
        val current = c.str("versionName")?.toDoubleOrNull()?.toInt() ?: 0
        val device = c.str("deviceUniqueCode")
        val v = appVersion
        val o = JsonObject()
        if (v == null || v.versionCode <= current) {
            o.addProperty("needUpdate", false)
            o.addProperty("reminderFrequency", 0)
            o.addProperty("updateContent", "")
            o.addProperty("updateMd5", "")
            o.addProperty("updateType", 1)
            return Reply(o)
        }
        val ignore = device?.let { ignores[it] }
        val ignored = v.updateType != 0 && ignore != null && ignore.version == v.versionName &&
            (ignore.days <= 0 || now() < ignore.at + ignore.days * DAY)
        o.addProperty("needUpdate", !ignored)
        o.addProperty("reminderFrequency", v.reminderFrequency)
        o.addProperty("updateContent", v.updateContent)
        o.addProperty("updateMd5", v.updateMd5)
        o.addProperty("updateType", v.updateType)
        o.addProperty("updateUrl", v.updateUrl)
        o.addProperty("needUpdateVersion", v.versionName)
        return Reply(o)
    }

    fun ignoreThisUpdate(c: Call): Reply {
        val device = c.need("deviceUniqueCode")
        ignores[device] = Ignore(c.need("ignoreAppVersion"), now(), c.int("reminderFrequency") ?: 0)
        return Reply(msg = "success")
    }

    fun saveAppOpenEvent(c: Call): Reply {
        record(c.userId, "appOpen", listOf("appSystem", "phoneModel", "systemVersion", "appVersion").associateWith { c.str(it) })
        return Reply()
    }

    fun saveAppEvent(c: Call): Reply {
        val eventType = c.need("eventType")
        record(c.userId ?: c.int("userId")?.takeIf { it != 0 }, eventType, mapOf("deviceId" to c.str("deviceId")))
        return Reply()
    }

    fun confirmDeviceBindNotify(c: Call): Reply {
        val u = user(c)
        record(u.id, "confirmDeviceBindNotify", emptyMap())
        return Reply()
    }

    fun homeAds(c: Call): Reply {
        val data = JsonArray()
        for (ad in homeAds) data.add(JsonObject().apply {
            addProperty("turnTo", ad.turnTo)
            addProperty("name", ad.name)
            addProperty("type", ad.type)
            addProperty("turnToUrl", ad.turnToUrl)
            addProperty("info", ad.info)
        })
        return Reply(data)
    }

    fun coupon(c: Call): Reply {
        user(c)
        val url = couponUrl
        val r = Reply(json(url))
        r.extra.addProperty("showCouponDialog", url != null)
        r.extra.addProperty("deviceId", couponDeviceId)
        return r
    }

    companion object {
        const val CODE_ERROR = 500
        /** Missing, unknown or ended token (renren-fast's "invalid token" code). */
        const val CODE_INVALID_TOKEN = 401
        const val DEFAULT_GROUP_NAME = "默认分组"
        const val PICTURE_PATH = "cameraPoint/picture/"
        private const val DAY = 24L * 60 * 60 * 1000
        private const val REMIND_DAYS = 7
        private const val CODE_LIFE = 5L * 60 * 1000
        private const val SHARE_CODE_LIFE = 30L * 60 * 1000
        private const val TRACKING_PRESET = 100
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        /** PlatformConfigRep's fields, in its order. */
        val CONFIG_KEYS = listOf(
            "APP_UUID", "AppKey", "AppSecret", "alarmEventUrl", "cameraRechargeLink", "customerServiceTel",
            "jsyGromoreAndroidAppId", "jsyGromoreAndroidIsOpen", "jsyGromoreAndroidSplashId", "jsyGromoreAndroidSplashIsOpen",
            "jsyGromoreAndroidUnlockVideoId", "jsyGromoreIosAppId", "jsyGromoreIosIsOpen", "jsyGromoreIosSplashId",
            "jsyGromoreIosSplashIsOpen", "jsyGromoreIosUnlockVideoId", "keFuLieBiaoUrl", "moveCard", "jsyMallIsOpen",
            "jsyMallWechatGhId", "videoStopTime", "jsyDeviceNoCardTip", "SDCardBuyDetail", "IsOpenOrderEntrance",
            "OrderEntrancePath", "IsOpenICloudBtn", "ICloudBuyPath"
        )

        fun md5(s: String): String =
            MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
