/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.TIMSoundElem: a voice clip. The clip is kept at the
 * sender's file path (one process holds every member), so "downloading" it copies that file.
 */
package com.tencent.imsdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * A voice clip element with a random UUID; getSoundToFile copies the clip's local file to
 * filePath, then posts 0, or 6004 with a reason, through TIMManager.post.
 */
public class TIMSoundElem extends TIMElem {
    private final String uuid = UUID.randomUUID().toString();
    private String path = "";
    private long duration;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void getSoundToFile(String filePath, TIMCallBack callBack) {
        File source = new File(path);
        if (!source.isFile()) {
            TIMManager.post(callBack, 6004, "语音文件不存在");
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(filePath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            TIMManager.post(callBack, 6004, "语音文件写入失败: " + e.getMessage());
            return;
        }
        TIMManager.post(callBack, 0, null);
    }
}
