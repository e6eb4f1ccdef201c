/*
 * Writes PCM audio into a WAV file with a 44-byte header. The constructor creates the file and
 * writes that header with both size fields zero. writeToFile then appends raw sample bytes and
 * adds their count to mFileSize. closeFile must run last: it closes the stream, then reopens the
 * file with RandomAccessFile and fills in the two size fields at offsets 4 and 40 from mFileSize.
 * If the constructor fails, the stream stays null, every write returns false and the sizes are
 * never set.
 */
package com.melnorio.travel.util.voice;

import android.media.AudioFormat;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WavWriter {
    	 DataOutputStream  mDataOutputStream;
    	 /**
    	  * Total bytes in the file so far, header included; only successful writes add to it.
    	  */
    	 int               mFileSize;
    	 String            mFilePath;
    static final String TAG = WavWriter.class.getSimpleName();

    public WavWriter(String filePath, int mChannel, int mSampleRate , int mAudioFormat) {

        mFilePath = filePath;
        File file = new File(filePath);
        try {
            ByteBuffer headInfo;
            file.createNewFile();
            mDataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));


            headInfo = ByteBuffer.allocate(44);
            headInfo.order(ByteOrder.LITTLE_ENDIAN); // 这里使用的是小端
            headInfo.putInt(0x46464952);    // 1-4 BYTE,资源交换文件标志RIFF
            headInfo.putInt(0);             // 5-8 BYTE,数据之后的总字节数：后面所有数据的总大小
            headInfo.putInt(0x45564157);    // 9-12 BYTE，代表WAV文件的标志:WAVE
            headInfo.putInt(0x20746d66);    // 表示wave格式的起始位置:fmt 
            headInfo.putInt(0x10);          // WAVE类型格式的大小:一般为16
            headInfo.putShort((short) 1);
            headInfo.putShort((short) mChannel);
            headInfo.putInt(mSampleRate);  // 采样率
            // 每秒采样字节数=采样率*通道数*位深度/8
            int byteRate = mSampleRate * mChannel * (mAudioFormat == AudioFormat.ENCODING_PCM_16BIT ? 2 : 1);
            headInfo.putInt(byteRate);
            headInfo.putShort((short) (mChannel * (mAudioFormat == AudioFormat.ENCODING_PCM_16BIT ? 2 : 1))); // 通道数乘以每个采样点的字节数，每个取样的数据量：位深*量化物理通道数/8
            headInfo.putShort((short) (mAudioFormat == AudioFormat.ENCODING_PCM_16BIT ? 16 : 8));  // 每个采样点的比特数，8位或16位
            headInfo.putInt(0x61746164); // data描述区段标志，并且之后的数据就是音频数据
            headInfo.putInt(0); // data区段的长度，后面是具体的音频数据
            // Starts at the header length so closeFile can derive both chunk sizes by subtraction.
            mFileSize = 44;
            mDataOutputStream.write(headInfo.array());
        }  catch (IOException e) {
            e.printStackTrace();
            Log.d("", "");
        }

    }

    public boolean writeToFile(byte[] data, int totalSize) {
        boolean ret = false;
        if (mDataOutputStream != null) {
            try {
                // Takes totalSize bytes from index 0 of data; any exception is swallowed and
                // reported only as false, leaving mFileSize unchanged.
                mDataOutputStream.write(data, 0, totalSize);
                mFileSize += totalSize;
                ret = true;
            } catch (Exception e) {
            }
        }
        return ret;
    }

    public void closeFile() {
        try {
            if (mDataOutputStream != null) {
                // Closing flushes the buffered stream, so the RandomAccessFile below sees every
                // sample byte before the header is patched.
                mDataOutputStream.close();
            }
        } catch (IOException e1) {
        }

        // patch head info
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(mFilePath, "rw");
            randomAccessFile.seek(4); // 文件大小, 4
            ByteBuffer bufSize = ByteBuffer.allocate(4);
            bufSize.order(ByteOrder.LITTLE_ENDIAN);
            // With 32000 sample bytes mFileSize is 32044, so this writes 32036 and the data size
            // below is 32000.
            bufSize.putInt(mFileSize - 8);   // RIFF头 8字节
            randomAccessFile.write(bufSize.array());

            // Rewind so the second putInt overwrites the same four bytes instead of overflowing
            // the buffer.
            bufSize.rewind();
            bufSize.putInt(mFileSize - 44);  // 文件头44字节
            // Offset 40 is the data length field: the RIFF tag, RIFF size, WAVE tag, fmt tag, fmt
            // size and data tag take 4 bytes each, and the fmt body takes 16.
            randomAccessFile.seek(40);  // 数据大小, 40;
            randomAccessFile.write(bufSize.array());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
