/*
 * Exposes calls into the native FacePose_jni library through one shared instance. The static block
 * loads that library when the class is first initialized, before any native method can run.
 */
package com.syrirex.android.face;

/**
 *  活体检测封装类
 */
public class AliveDetect {
    private final static String VERSION = "FCAL0V22020160913";
    private static AliveDetect m_Instance = null;
    static{
        System.loadLibrary("FacePose_jni");//人脸活体检测库
    }

    public String getVersion(){return VERSION;}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AliveDetect getInstance(){
        if(m_Instance==null){
            m_Instance=new AliveDetect();
        }
        return m_Instance;
    }

    public native int InitAliveModel(String strModelPath,String modeldir);
    public native long DetectAliveStatus(int[] prGrayData, int nDataLen, int[] pptResultBoxBuf, int[] pptResultBoxNumBuf, double[] pptResultFaceOriBuff, int[] pptResultFaceOriNumBuf, int nMaxDetectFaceNum, int pptResultCoreOriLen, int[] pptResultFaceScoreBuf, int[] pptResultFaceScoreNumBuf, int[] pResultEyeNum,double[] pResultEyeScoreBuf);
    public native long UnInitAliveModel();
}
