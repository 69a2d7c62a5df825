/*
 * Holds a login token with optional user info and parcels them, using a 0 or 1 flag to mark
 * whether user info follows.
 */
package com.zalnonex.jinshiyun.model

import android.os.Parcel
import android.os.Parcelable

import com.zalnonex.jinshiyun.http.api.response.UserInfoRep
import kotlinx.parcelize.parcelableCreator

class User(
    val token: String, var userInfo: UserInfoRep? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        // A null userInfo writes only the flag 0, so the reader must check the flag before reading
        // any nested data.
        if (userInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userInfo!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User {
                // Arguments are read in order: the token, then the flag, then the nested
                // UserInfoRep only when the flag is not 0.
                return User(
                    source.readString()!!, if (source.readInt() == 0) null
                    else parcelableCreator<UserInfoRep>().createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }

        }
    }

}
