/*
 * Keeps an in-memory map from a serial-number string to the last SDK fish-eye frame stored for it,
 * and mirrors the map to a JSON file. init records the file path and app version, then loads the
 * file on a background thread. setFishFrame stores a changed frame and saves on a new thread,
 * while delete saves on the caller's thread. The file holds "appver" and a "frames" array, and
 * each entry has "sn" plus a numeric "type" tag that toJsonObj writes and toParam reads back. load
 * and save both lock on the map.
 */
package com.manager.device.fisheye;

import com.lib.sdk.struct.SDK_FishEyeFrame;
import com.lib.sdk.struct.SDK_FishEyeFrameHW;
import com.lib.sdk.struct.SDK_FishEyeFrameSW;
import com.lib.sdk.struct.SDK_TwoLensesInOne;
import com.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class FishEyeParamsCache {
	/**
	 * Type tags written to the file; an entry whose tag toParam does not handle is read back as
	 * null and skipped.
	 */
	private final static int FISHEYE_HARDWARE = 1;
	private final static int FISHEYE_SOFTWARE = 2;
	private final static int TWO_LENSES_IN_ONE = 3;

	private static FishEyeParamsCache mInstance;
	private String mAppVersion = null;
	private String mFilePath = null;
	private Map<String, SDK_FishEyeFrame> mFishFrameMap;

	private FishEyeParamsCache() {
		mFishFrameMap = new HashMap<String, SDK_FishEyeFrame>();
	}

	/**
	 * Creates the single instance lazily on the first call.
	 */
	public static FishEyeParamsCache getInstance() {
		if (null == mInstance) {
			mInstance = new FishEyeParamsCache();
		}
		return mInstance;
	}

	/**
	 * @param absoluteFile 路径
	 * @param appVer app版本
	 * 异步加载
	 */
	public void init(String absoluteFile, String appVer) {
		// Both values must be set before any save, since save writes to mFilePath and stamps the
		// file with mAppVersion.
		mFilePath = absoluteFile;
		mAppVersion = appVer;
		// Loading is asynchronous, so getFishFrame may return null for a cached serial until load
		// finishes.
		new Thread() {
			@Override
			public void run() {
				load();
			}
		}.start();
	}

	public SDK_FishEyeFrame getFishFrame(String sn) {
		if (null == sn) {
			return null;
		}
		return mFishFrameMap.get(sn);
	}

	public void setFishFrame(String sn, SDK_FishEyeFrame frame) {
		SDK_FishEyeFrame f = getFishFrame(sn);
		// The frame is stored and saved only when none is cached or the cached one differs by its
		// equals; storing an equal frame skips the disk write.
		if (null == f || !f.equals(frame)) {
			synchronized (mFishFrameMap) {
				mFishFrameMap.put(sn, frame);
			}
			// Each change starts its own save thread, and these saves take turns on the map lock.
			new Thread() {
				@Override
				public void run() {
					save();
				}
			}.start();
		}
	}

	public void delete(String sn) {
		mFishFrameMap.remove(sn);
		// Unlike setFishFrame, this rewrites the file synchronously on the calling thread.
		save();
	}

	private void load() {
		synchronized (mFishFrameMap) {
			try {
				String json = new String(FileUtils.readSDFile(mFilePath));
				JSONObject jo = new JSONObject(json);
				String ver = jo.getString("appver");
				// A file stamped with a different app version is ignored as a whole, leaving the
				// map unchanged. Any exception, such as a missing file or bad JSON, is printed and
				// stops the loop, but entries added before the failure remain.
				if (!ver.equals(mAppVersion)) {
					return;
				}
				JSONArray ja = jo.getJSONArray("frames");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject o = ja.getJSONObject(i);
					String sn = o.optString("sn");
					SDK_FishEyeFrame f = toParam(o);
					// Entries without an "sn" (optString returns an empty string) or whose type
					// could not be parsed are dropped.
					if (sn.length() > 0 && null != f) {
						mFishFrameMap.put(sn, f);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void save() {
		synchronized (mFishFrameMap) {
			try {
				// Every save rewrites the whole file from the full map.
				Set<String> snSet = mFishFrameMap.keySet();
				JSONArray ja = new JSONArray();
				for (String sn : snSet) {
					JSONObject o = toJsonObj(sn, mFishFrameMap.get(sn));
					if (null != o) {
						ja.put(o);
					}
				}
				JSONObject jo = new JSONObject();
				jo.put("appver", mAppVersion);
				jo.put("frames", ja);
				FileUtils.writeSDFile(mFilePath, jo.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the three listed subtypes get a "type" tag. Any other frame, such as
	 * SDK_FishEyeFrameCM, is written with just "sn", so toParam's getInt("type") throws on reload
	 * and that entry is dropped.
	 */
	private JSONObject toJsonObj(String sn, SDK_FishEyeFrame frame) {
		try {
			JSONObject o = new JSONObject();
			o.put("sn", sn);
			if (frame instanceof SDK_FishEyeFrameSW) {
				SDK_FishEyeFrameSW f = (SDK_FishEyeFrameSW) frame;
				o.put("type", FISHEYE_SOFTWARE);
				o.put("st_0_version", f.st_0_version);
				o.put("st_1_lensType", f.st_1_lensType);
				o.put("st_2_centerOffsetX", f.st_2_centerOffsetX);
				o.put("st_3_centerOffsetY", f.st_3_centerOffsetY);
				o.put("st_4_radius", f.st_4_radius);
				o.put("st_5_imageWidth", f.st_5_imageWidth);
				o.put("st_6_imageHeight", f.st_6_imageHeight);
				o.put("st_7_viewAngle", f.st_7_viewAngle);
				o.put("st_8_viewMode", f.st_8_viewMode);
			} else if (frame instanceof SDK_FishEyeFrameHW) {
				SDK_FishEyeFrameHW f = (SDK_FishEyeFrameHW) frame;
				o.put("type", FISHEYE_HARDWARE);
				o.put("st_0_secene", f.st_0_secene);
			} else if (frame instanceof SDK_TwoLensesInOne) {
				SDK_TwoLensesInOne f = (SDK_TwoLensesInOne) frame;
				o.put("type", TWO_LENSES_IN_ONE);
				o.put("spliceDirection", f.st_0_spliceDirection);
				o.put("videoWidth", f.getWidth());
				o.put("videoHeight", f.getHeight());
			}
			return o;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Values are narrowed back with casts that wrap out-of-range numbers: a stored 200 read into a
	 * byte field becomes -56. Any parse error returns null.
	 */
	private SDK_FishEyeFrame toParam(JSONObject o) {
		try {
			switch (o.getInt("type")) {
				case FISHEYE_HARDWARE: {
					SDK_FishEyeFrameHW f = new SDK_FishEyeFrameHW();
					f.st_0_secene = (byte) o.getInt("st_0_secene");
					return f;
				}
				case FISHEYE_SOFTWARE: {
					SDK_FishEyeFrameSW f = new SDK_FishEyeFrameSW();
					f.st_0_version = (byte) o.getInt("st_0_version");
					f.st_1_lensType = (byte) o.getInt("st_1_lensType");
					f.st_2_centerOffsetX = (short) o.getInt("st_2_centerOffsetX");
					f.st_3_centerOffsetY = (short) o.getInt("st_3_centerOffsetY");
					f.st_4_radius = (short) o.getInt("st_4_radius");
					f.st_5_imageWidth = (short) o.getInt("st_5_imageWidth");
					f.st_6_imageHeight = (short) o.getInt("st_6_imageHeight");
					f.st_7_viewAngle = (byte) o.getInt("st_7_viewAngle");
					f.st_8_viewMode = (byte) o.getInt("st_8_viewMode");
					return f;
				}
				case TWO_LENSES_IN_ONE: {
					SDK_TwoLensesInOne f = new SDK_TwoLensesInOne();
					f.st_0_spliceDirection = (byte) o.getInt("spliceDirection");
					f.setWidth(o.getInt("videoWidth"));
					f.setHeight(o.getInt("videoHeight"));
					return f;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
