/*
 * Turns an SDK fish-eye frame description into a display mode plus lens geometry, and decides
 * which SurfaceView subclass may render that mode. The frame constructor dispatches on the frame's
 * concrete subtype to a private init overload, and each overload fills a different subset of
 * fields. The static mappers translate a raw lens type or scene code into a FishEyeVidType.
 * isSurfaceViewMatched then reads only vidType and spliceDirection to accept or reject a view, and
 * equals compares every field except cameraType and isSupportFollow.
 */
package com.manager.device.fisheye;

import android.util.Log;
import android.view.SurfaceView;

import com.lib.sdk.struct.SDK_FishEyeFrame;
import com.lib.sdk.struct.SDK_FishEyeFrameCM;
import com.lib.sdk.struct.SDK_FishEyeFrameHW;
import com.lib.sdk.struct.SDK_FishEyeFrameSW;
import com.lib.sdk.struct.SDK_TwoLensesInOne;
import com.vatics.dewarp.GL2JNIView;
import com.video.opengl.GLSurfaceView20;
import com.xmgl.vrsoft.VRSoftGLView;

public class FishEyeParams {
	private FishEyeVidType vidType;//视角模式
	public int cameraType;
	private int spliceDirection;//仅在双镜头结构中有效
	private int cameraSwitch;
	public int xCenter;//圆心X轴坐标
	public int yCenter;//圆心Y轴坐标
	public int radius;//鱼眼半径（像素）
	public int imageWidth, imageHeight;
	public boolean isSupportFollow;

	/**
	 * Sets the mode with zero geometry; spliceDirection stays 0, so a TWO_LENSES_IN_ONE instance
	 * built here matches VRSoftGLView rather than GLSurfaceView20.
	 */
	public FishEyeParams(FishEyeVidType vidType) {
		this.vidType = vidType;
		this.xCenter = 0;
		this.yCenter = 0;
		this.radius = 0;
		this.imageWidth = 0;
		this.imageHeight = 0;
	}

	/**
	 * If the frame is null or of any other subtype, no branch runs and vidType stays null, so
	 * isSurfaceViewMatched falls to its last branch and accepts only GL2JNIView.
	 */
	public FishEyeParams(SDK_FishEyeFrame frame) {
		if (frame instanceof SDK_FishEyeFrameSW) {
			init((SDK_FishEyeFrameSW) frame);
		} else if (frame instanceof SDK_FishEyeFrameHW) {
			init((SDK_FishEyeFrameHW) frame);
		}else if(frame instanceof SDK_FishEyeFrameCM){
			init((SDK_FishEyeFrameCM)frame);
		}else if(frame instanceof SDK_TwoLensesInOne){
			init((SDK_TwoLensesInOne)frame);
		}
	}

	private void init(SDK_FishEyeFrameSW frame) {
		this.vidType = toVidType(frame.st_1_lensType);
		// Geometry is kept only when the mode is not plain video and all five values are positive;
		// otherwise all five reset to zero and hasOffset returns false. For example, lens type 1
		// with radius 0 still maps to GENERAL_360VR, but with zero geometry.
		if (this.vidType != FishEyeVidType.GENERAL_VIDEO && 
				frame.st_2_centerOffsetX > 0 && 
				frame.st_3_centerOffsetY > 0 && 
				frame.st_4_radius > 0 && 
				frame.st_5_imageWidth > 0 && 
				frame.st_6_imageHeight > 0) {
			this.xCenter = frame.st_2_centerOffsetX;
			this.yCenter = frame.st_3_centerOffsetY;
			this.radius = frame.st_4_radius;
			this.imageWidth = frame.st_5_imageWidth;
			this.imageHeight = frame.st_6_imageHeight;
			
			// Lens type 6 maps to GENERAL_180VR and also turns on following, but only when its
			// geometry passed the check; in the else branch isSupportFollow keeps its default
			// false.
			this.isSupportFollow = frame.st_1_lensType == 6 ? true : false;
		} else {
			this.xCenter = 0;
			this.yCenter = 0;
			this.radius = 0;
			this.imageWidth = 0;
			this.imageHeight = 0;
		}
	}

	/**
	 * Hardware frames carry only a scene code, so geometry is always zeroed and hasOffset is
	 * false.
	 */
	private void init(SDK_FishEyeFrameHW frame) {
		this.vidType = toVidTypeBySecene(frame.st_0_secene);
		this.xCenter = 0;
		this.yCenter = 0;
		this.radius = 0;
		this.imageWidth = 0;
		this.imageHeight = 0;
	}
	
	/**
	 * Only the mode and camera type are set; geometry keeps the constructor defaults of zero.
	 */
	private void init(SDK_FishEyeFrameCM frame){
		this.vidType = FishEyeVidType.GENERAL_DISTORTION;
		this.cameraType = frame.st_0_camera;
	} 

	/**
	 * Width and height come from the frame, but the centre and radius stay zero, so hasOffset is
	 * still false for two-lens frames.
	 */
	private void init(SDK_TwoLensesInOne frame){
		this.vidType = FishEyeVidType.TWO_LENSES_IN_ONE;
		this.spliceDirection = frame.st_0_spliceDirection;
		this.cameraSwitch = frame.st_3_switchType;
		this.imageWidth = frame.getWidth();
		this.imageHeight = frame.getHeight();
	}
	
	/**
	 * 是否有非默认偏移值设置
	 */
	public boolean hasOffset() {
		// Requires all five values to be positive; a single zero, as set by the hardware and
		// two-lens paths, means no offset.
		return this.xCenter > 0 && this.yCenter > 0 && radius > 0 && imageWidth > 0 && imageHeight > 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj) {
			return false;
		}
		FishEyeParams p = (FishEyeParams) obj;
		// Two instances that differ only in cameraType or isSupportFollow compare equal.
		return this.vidType == p.vidType && this.xCenter == p.xCenter && this.yCenter == p.yCenter && this.radius == p.radius && this.spliceDirection == p.spliceDirection && this.cameraSwitch == p.cameraSwitch && this.imageWidth == p.imageWidth && this.imageHeight == p.imageHeight;
	}

	/**
	 * 软件鱼眼显示效果跟激活类型有关
	 * 
	 * 取值含义如下(注意同查询函数中规约命令中生效模式的取值相区分):
	 * 
	 * #define ACTIVE_MODE_NO_VALID	0	//原始视频(不需要处理)
	 * 
	 * #define ACTIVE_MODE_PTZ		1	//地面360度(鱼眼)
	 * 
	 * #define ACTIVE_MODE_360VR		2	//360VR(鱼眼)
	 * 
	 * #define ACTIVE_MODE_180VR		3	//180VR(鱼眼)
	 * 
	 * #define ACTIVE_MODE_180VR_Up	4	//180VR向上(吊顶安装)[仅用于录像回放]
	 * 
	 * #define ACTIVE_MODE_180VR_Down	5	//180VR向下(地面安装)[仅用于录像回放]
	 * 
	 * #define ACTIVE_MODE_180VR_UpOrDown	6	//180VR(吊顶/地面统一修正) 
	 * 
	 * #define ACTIVE_MODE_FindFish	7	//寻鱼模式(支持子画面放大/画面跟踪/变倍等)
	 * 
	 * #define ACTIVE_MODE_Compensation2	    9//两个鱼眼畸变矫正
	 *
	 * #define ACTIVE_MODE_FocusBtoW	8	//焦点分视图(支持子画面放大，缩小/变倍) 
	 * 
	 * #define ACTIVE_MODE_Compensation	200	//普通图像(支持区域鱼眼矫正) 
	 */
	private static FishEyeVidType toVidType(int st_1_lensType) {
		FishEyeVidType type;
		// Lens types 1 and 2 share GENERAL_360VR, and 3 and 6 share GENERAL_180VR. Types 4, 5, 200
		// and any unlisted value fall to default and render as GENERAL_VIDEO.
		switch (st_1_lensType) {
			case 0:
				type = FishEyeVidType.GENERAL_VIDEO;
				break;
			case 1:
			case 2:
				type = FishEyeVidType.GENERAL_360VR;
				break;
			case 3:
			case 6:
				type = FishEyeVidType.GENERAL_180VR;
				break;
			case 7:
				type = FishEyeVidType.SINGLE_PIP;
				break;
			case 8:
			case 9:
				type = FishEyeVidType.PIP_TWO_IN_ONE;
				break;
			 default:
				 type = FishEyeVidType.GENERAL_VIDEO;
				break;
			}

		return type;
	}

	/**
	 * 获取硬件鱼眼视图类型
	 * 
	 * #define SCENE_OVERLOOK			3	//俯视图
	 * 
	 * #define SCENE_LEVEL				12	//水平图
	 * 
	 * #define SCENE_DOME				13	//吊顶模式(两次水平展开) 
	 * 
	 * #define SCENE_OVERLOOK_180		14	//俯视180度
	 * 
	 * #define SCENE_LEVEL_180			15	//平视180度
	 * 
	 * #define SCENE_DOME_180			16	//吊顶180度模式(两次水平展开)
	 */
	private static FishEyeVidType toVidTypeBySecene(int st_0_secene) {
		// Only scene 12 yields FISHEYE_360VR; every other code, listed or not, gives
		// GENERAL_VIDEO.
		switch (st_0_secene) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 13:
			case 14:
			case 15:
			case 16:
				return FishEyeVidType.GENERAL_VIDEO;
	
			case 12:
				return FishEyeVidType.FISHEYE_360VR;
	
			default:
				return FishEyeVidType.GENERAL_VIDEO;
		}
	}

	/**
	 * 是否和当前传入的视图类型匹配
	 */
	public boolean isSurfaceViewMatched(SurfaceView view) {
		// These logs run on every call, before the null check.
		Log.e("XMMOnPlay", "vidType:" + vidType);
		Log.e("XMMOnPlay", "spliceDirection:" + spliceDirection);
		if (null == view) {
			return false;
		}
		if (vidType == FishEyeVidType.TWO_LENSES_IN_ONE) {
			// In two-lens mode, a splice direction of -1 needs GLSurfaceView20, and any other
			// direction needs VRSoftGLView.
			if (spliceDirection == -1) {
				if (view instanceof GLSurfaceView20) {
					Log.e("XMMOnPlay", "GLSurfaceView20");
					return true;
				}
			} else {
				if (view instanceof VRSoftGLView) {
					Log.e("XMMOnPlay", "VRSoftGLView");
					return true;
				}
			}
		} else {
			if (vidType == FishEyeVidType.GENERAL_VIDEO) {
				if (view instanceof GLSurfaceView20) {
					Log.e("XMMOnPlay", "GLSurfaceView20");
					return true;
				}
			} else if (vidType == FishEyeVidType.GENERAL_180VR
					|| vidType == FishEyeVidType.GENERAL_360VR
					|| vidType == FishEyeVidType.SINGLE_PIP
					|| vidType == FishEyeVidType.PIP_TWO_IN_ONE) {
				// The software fish-eye modes accept either of two renderers.
				if (view instanceof VRSoftGLView) {
					Log.e("XMMOnPlay", "VRSoftGLView");
					return true;
				} else if (view instanceof GL2JNIView) {
					Log.e("XMMOnPlay", "GL2JNIView");
					return true;
				}
			} else if (vidType == FishEyeVidType.GENERAL_DISTORTION) {
				if (view instanceof VRSoftGLView) {
					Log.e("XMMOnPlay", "VRSoftGLView");
					return true;
				}
			} else {
				// Remaining modes, such as FISHEYE_360VR from hardware scene 12 or a null vidType,
				// accept only GL2JNIView.
				if (view instanceof GL2JNIView) {
					Log.e("XMMOnPlay", "GL2JNIView");
					return true;
				}
			}
		}
		// Any view type that none of the branches named is rejected.
		return false;
	}
	
	 /**
	  * 获取显示类型
	  * */
	public FishEyeVidType getVidType() {
		return vidType;
	}
	
	public int getSpliceDirection() {
		return spliceDirection;
	}
	
	public int getImageWidth() {
		return imageWidth;
	}
	
	public int getImageHeight() {
		return imageHeight;
	}
}
