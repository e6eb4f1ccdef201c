/*
 * Keeps one shared iFlytek SpeechRecognizer and SpeechSynthesizer behind a lazily created
 * singleton. setParams gives both the cloud engine, JSON recognition results, silence limits, and
 * a default Chinese voice with set speed and volume. To recognise speech, callers set the language
 * and audio source, then call startListening with a listener. When audio comes from the caller,
 * they push it through writeAudio. Each result goes through printResult. Speech output goes
 * through setVoiceName and doReadText, which cuts off any speech already playing.
 */
package com.melnorio.travel.util.voice;

import android.content.Context;
import android.support.annotation.Nullable;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class XunFeiUtils {
    /**
     * volatile so the unlocked first null check in getXunFeiUtils never sees a partly built
     * instance.
     */
    private volatile static XunFeiUtils xunFeiUtils;
    private SpeechRecognizer iat;
    private SpeechSynthesizer tts;
    public static final int NO_SPEAK = 10118;
    public static final String ZH_NAME    = "xiaoqi";
    public static final String EN_NAME    = "catherine";


    private XunFeiUtils(Context context){
        setParams(context);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public synchronized static XunFeiUtils getXunFeiUtils(Context context){
        if(xunFeiUtils==null){
            synchronized (XunFeiUtils.class){
                if(xunFeiUtils==null){
                    xunFeiUtils= new XunFeiUtils(context);
                }
            }
        }
        return xunFeiUtils;
    }

    private void setParams(Context context){
        //iat setting
        iat = SpeechRecognizer.createRecognizer(context, null);
        iat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        iat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // Silence timeouts before speech starts and after it ends, in milliseconds.
        iat.setParameter(SpeechConstant.VAD_BOS, "4000");
        iat.setParameter(SpeechConstant.VAD_EOS, "4000");
        iat.setParameter(SpeechConstant.ASR_PTT,"0");

        //tts setting
        tts = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null);
        tts.setParameter(SpeechConstant.VOICE_NAME, ZH_NAME);
        tts.setParameter(SpeechConstant.SPEED, "30");
        tts.setParameter(SpeechConstant.VOLUME, "80");
        tts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
    }

/* -------------------------------------iat ---------------------------------------------*/


    public synchronized void setLanguage(String language,@Nullable String accent){
        //language
        iat.setParameter(SpeechConstant.LANGUAGE, language);
        // accent is passed through as given, including null.
        iat.setParameter(SpeechConstant.ACCENT, accent);
    }

    public synchronized void setAudioSource(String type){
        iat.setParameter(SpeechConstant.AUDIO_SOURCE, type);
    }

    /**
     * Feeds caller-captured audio to the running session; does nothing if there is no recognizer.
     */
    public synchronized void writeAudio(byte[] buffer, int offset, int len ){
        if(iat!=null){
            iat.writeAudio(buffer,offset,len);
        }
    }

    public synchronized void startListening(RecognizerListener recognizerListener ){
        if(iat!=null){
            iat.startListening(recognizerListener);
        }
    }

    public synchronized void stopListening(){
        if(iat!=null){
            // Stops only an active session, so calling this when idle does nothing.
            if(iat.isListening()) {
                iat.stopListening();
            }
        }
    }

    public synchronized boolean isListening() {
        return iat.isListening();
    }

    /**
     * Returns a list whose first entry is "true" or "false" from "ls" and whose second is the
     * joined text. For example {"ls":false,"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"cd"}]}]} gives
     * ["false","abcd"]. If parsing fails before "ls" is read, the list holds only the text.
     */
    public List<String> printResult(RecognizerResult results) {
        List<String> list=new ArrayList<>();
        StringBuilder ret = new StringBuilder();
        try {
            JSONTokener tokener = new JSONTokener(results.getResultString());
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            list.add(String.valueOf(joResult.getBoolean("ls")));
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate of each word slot is used.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        list.add(ret.toString());
        return list;
    }
/* ---------------------------------------tts-------------------------------------------*/

    public void setVoiceName(boolean isChinese){
        // Takes effect for the next startSpeaking call.
        if(isChinese) {
            tts.setParameter(SpeechConstant.VOICE_NAME, ZH_NAME);
        }else {
            tts.setParameter(SpeechConstant.VOICE_NAME, EN_NAME);
        }
    }


    public synchronized void doReadText(String text, SynthesizerListener synthesizerListener) {
        if(tts!=null){
            // The stop and the start happen together under this lock, so new text replaces any
            // speech in progress rather than queueing behind it.
            synchronized (XunFeiVoice.class) {
                if(tts!=null && tts.isSpeaking()){
                    tts.stopSpeaking();
                }
                tts.startSpeaking(text,synthesizerListener);
            }
        }
    }

    public void doStopRead() {
        if(tts!=null){
            tts.stopSpeaking();
        }
    }

    public boolean isReadingText(){
        // False when no synthesizer exists.
        return tts!=null && tts.isSpeaking();
    }

}
