/*
 * Wraps a device's preset-point API calls in view-model methods, each passing its request and a
 * success handler to launchFlow. Query results land in presetList, while add, rename and delete
 * report back through caller-supplied callbacks.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalnonex.jinshiyun.base.BaseViewModel
import com.zalnonex.jinshiyun.http.api.request.DeviceIdReq
import com.zalnonex.jinshiyun.http.api.request.UpdatePresetReq
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.model.DeviceLocationBean
import com.orhanobut.logger.Logger
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PresetViewModel : BaseViewModel() {

    /**
     * Holds the last list loaded by queryPresetList; observers read it through this property.
     */
    val presetList = MutableLiveData<List<DeviceLocationBean>>()

    /**
     * A success response whose data is null makes the !! throw rather than clearing presetList.
     */
    fun queryPresetList(devId: String): Unit = launchFlow(api = {
        ApiManager.currentApi.queryPresetList(DeviceIdReq(devId))
    }, success = {
        Logger.d("查询预置点列表成功")
        presetList.value = it.data!!
    })

    /**
     * Sends the image file as the "picture" part along with the deviceId and pointName text
     * fields. The callback gets the response data, or 0 when it is null.
     */
    fun addPreset(picture: String, devId: String, presetName: String, block: (Int) -> Unit): Unit = launchFlow(api = {
        Logger.d("picture:$picture,devId:$devId,presetName:$presetName")
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        val file = File(picture)
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        builder.addFormDataPart("picture", file.name, requestBody)
        builder.addFormDataPart("deviceId", devId)
        builder.addFormDataPart("pointName", presetName)

        val parts = builder.build().parts
        //以上为构建表单请求体
        ApiManager.currentApi.addPreset(parts)
    }, success = {
        Logger.d("添加预置点成功")
        block(it.data?:0)
    })

    /**
     * The success handler calls block with no arguments.
     */
    fun updatePresetName(id: Int, name: String, block: () -> Unit): Unit = launchFlow(api = {
        ApiManager.currentApi.updatePreset(UpdatePresetReq(id, name))
    }, success = {
        Logger.d("修改预置点名称成功")
        block()
    })

    /**
     * Reuses UpdatePresetReq with only the id, so no name is sent.
     */
    fun deletePreset(id: Int, block: () -> Unit): Unit = launchFlow(api = {
        ApiManager.currentApi.deletePreset(UpdatePresetReq(id))
    }, success = {
        Logger.d("删除预置点成功")
        block()
    })


}
