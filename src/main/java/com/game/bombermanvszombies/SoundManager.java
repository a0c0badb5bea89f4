/*
 * Plays sound effects and one looping track through a single SoundPool. initialize builds the
 * shared instance: it reads the on/off flag from the sound_state preferences, creates the pool and
 * loads a fixed list of files from the sounds asset folder, keyed by file name. playSound plays a
 * name once, and resumeSound starts or resumes the looping stream. Started stream IDs are recorded
 * per name so stopSound and stopAll can stop them. Until initialize runs, getInstance returns a
 * new pool-less instance on each call, and playback on it does nothing.
 */
package com.game.bombermanvszombies;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SoundManager implements SoundPool.OnLoadCompleteListener {
	private static SoundManager instance = null;
    private final String soundKey = "sound";

    private SoundPool soundPool = null;
    private HashMap<String, Integer> soundIds = new HashMap<>();
    private HashMap<String, ArrayList<Integer>> streamsByName =  new HashMap<>();
    private SharedPreferences prefs = null;
    private boolean enabled = true;
    private int maxStreams = 10;
    /**
     * Holds the ID of the looping stream, or -1 until one starts; stopStream skips this ID, while
     * pauseAll and resumeSound act on it.
     */
    private int currentStreamId = -1;

    private SoundManager(){}

    private SoundManager(Context context) {
        prefs = context.getSharedPreferences("sound_state",Context.MODE_PRIVATE);
        enabled = prefs.getBoolean(soundKey, true);

        initSoundPool();
        if (soundPool != null)
        	soundPool.setOnLoadCompleteListener(this);

        loadSound(context,"background_menu.mp3");
        loadSound(context,"background_1.mp3");
        loadSound(context,"background_2.mp3");
        loadSound(context,"background_3.mp3");
        loadSound(context,"background_4.mp3");
        loadSound(context,"background_5.mp3");
        loadSound(context,"bomb_blow.mp3");
        loadSound(context,"bomb_pos.mp3");
        loadSound(context,"bomber_death_bomb.mp3");
        loadSound(context,"bomber_death_monster.mp3");
        loadSound(context,"bonus_pick.mp3");
        loadSound(context,"button_click.mp3");
        loadSound(context,"death_1.mp3");
        loadSound(context,"death_2.mp3");
        loadSound(context,"death_3.mp3");
        loadSound(context,"gameover.mp3");
        loadSound(context,"grob_1.mp3");
        loadSound(context,"grob_2.mp3");
        loadSound(context,"heartbeat_2.mp3");
        loadSound(context,"level_complete.mp3");
        loadSound(context,"step_long.mp3");
    }

    public static SoundManager getInstance(){
    	return instance == null ? new SoundManager() : instance;  	
    }

    // The looping stream is kept alive; it is only paused
    private void stopStream(int stream) {
    	if ((soundPool != null) && (stream != currentStreamId))
    		soundPool.stop(stream);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

    }

    public static void initialize(Context context) {
        instance = new SoundManager(context);
    }

    private void loadSound(Context context, String name) {
        // A file that fails to open is skipped silently, so its name never enters soundIds.
        try {	
        	if (soundPool != null)	{
	            AssetFileDescriptor mFd = context.getAssets().openFd("sounds/" + name);
	            int soundID = soundPool.load(mFd, 1);
	            mFd.close();
	            soundIds.put(name, soundID);	
        	}
        } catch (IOException e) {
            
        }
    }

    private void playStream(String soundName, int loops){
        if (enabled && soundPool != null){
        	// Looping streams and step_long.mp3 play at 0.2 volume and everything else at 1.0.
        	// Looping streams also get priority 2 rather than 1, so when the 10 streams run out,
        	// SoundPool drops a one-shot first.
        	float mVolume = ((!soundName.equals("step_long.mp3")) && (loops != -1)) ? 1.0f : 0.2f;
        	int mPriority = (loops == -1) ? 2 : 1;
        	
            // The name must have loaded, because a name missing from soundIds unboxes null and
            // throws NullPointerException.
            int streamId = soundPool.play(soundIds.get(soundName), mVolume, mVolume, mPriority, loops, 1.f);
            
            // A second looping play overwrites currentStreamId, and the older loop stays tracked
            // only by name.
            if (loops == -1)
            	currentStreamId = streamId;
            
            trackStream(soundName, streamId);
        }
    }

    /**
     * IDs accumulate per name until stopSound clears them.
     */
    private void trackStream(String soundName, int streamId) {
        ArrayList<Integer> streams = streamsByName.get(soundName);
        if (streams == null) {
            streams = new ArrayList<>();
        }
        streams.add(streamId);
        streamsByName.put(soundName,streams);
    }

    private void initSoundPool() {
        // SoundPool.Builder and AudioAttributes exist only from API 21, so older devices use the
        // constructor on STREAM_MUSIC; both paths cap the pool at maxStreams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createSoundPoolLollipop();
        } else {
            createLegacySoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createSoundPoolLollipop() {
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();

        soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(attributes).build();
    }

    private void createLegacySoundPool() {
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
    }

    public void playSound(String soundName) {
        playStream(soundName, 0);
    }

    /**
     * Once a looping stream exists, soundName is ignored and that same stream resumes. If sound is
     * disabled on the first call, nothing starts and currentStreamId stays -1.
     */
    public void resumeSound(String soundName) {
    	if (currentStreamId == -1)
    		playStream(soundName,-1);
    	else if ((enabled) && (soundPool != null))
    		soundPool.resume(currentStreamId);
    }

    public boolean isSoundEnabled() {
        return enabled;
    }

    public void toggleSound() {
        enabled = !enabled;
        if (prefs != null)
        	prefs.edit().putBoolean(soundKey,enabled).apply();
        // Disabling stops the tracked one-shot streams and pauses the loop. Enabling restarts
        // nothing, so music returns only through a later resumeSound.
        if (!enabled) {
            stopAll();
            pauseAll();
        }
    }

    public void stopSound(String soundName) {
    	ArrayList<Integer> streams = streamsByName.get(soundName);
        if (streams != null) {
            for (Integer streamId : streams) {
                stopStream(streamId);
            }
            streams.clear();
        }
        else {
            streams =  new ArrayList<>();
        }
        // An unknown name gets an empty list. Putting to an existing key is not a structural
        // change, so the keySet loop in stopAll keeps working.
        streamsByName.put(soundName, streams);
    }

    public void stopAll() {
        for (String soundName : streamsByName.keySet()) {
            stopSound(soundName);
        }
    }

    public void pauseAll() {
    	if ((soundPool != null) && (currentStreamId != -1))
    		soundPool.pause(currentStreamId);
    }
}
