/*
 * Holds a voice File and an AudioBean, both explicitly null at start, so either getter returns
 * null until its setter has run.
 */
package com.dm.dsh.mvp.module.bean;

import java.io.File;

public class PublishReqVoiceBean {

    private File voice = null;
    private AudioBean mAudioBean = null;

    public File getVoice() {
        return voice;
    }

    public void setVoice(File voice) {
        this.voice = voice;
    }

    public AudioBean getmAudioBean() {
        return mAudioBean;
    }

    public void setmAudioBean(AudioBean mAudioBean) {
        this.mAudioBean = mAudioBean;
    }
}
