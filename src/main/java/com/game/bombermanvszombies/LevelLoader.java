/*
 * Builds a GameLevelScene's contents either from a level file bundled as an asset or from a game
 * saved in the activity's preferences, and writes the current scene back out as a save. loadLevel
 * reads "levels/levelN.json", sizes the grid, then adds the exit, the protagonist, stones,
 * monsters, loose items and wood boxes in that order, filling boxes through createMonster and
 * createBonus. saveSlot turns the grid size, tips, achievements, level, id counter and every
 * stone, wave and entity into one JSON string stored under "slot" plus the slot number.
 * restoreSlot rebuilds entities from that string by class name, then relinks wood boxes to their
 * contents and key bonuses to the exit. Every created object is passed to scene.addEntity before
 * its cell is set or its saved state is loaded.
 */
package com.game.bombermanvszombies;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.game.bombermanvszombies.actors.Bomb;
import com.game.bombermanvszombies.actors.BombWave;
import com.game.bombermanvszombies.actors.GameEntity;
import com.game.bombermanvszombies.actors.GasTablet;
import com.game.bombermanvszombies.actors.Protagonist;
import com.game.bombermanvszombies.actors.ScullTablet;
import com.game.bombermanvszombies.actors.StoneBox;
import com.game.bombermanvszombies.actors.WoodBox;
import com.game.bombermanvszombies.actors.ZombieBat;
import com.game.bombermanvszombies.actors.ZombieBlue;
import com.game.bombermanvszombies.actors.ZombieBlueCoffin;
import com.game.bombermanvszombies.actors.ZombieEntity;
import com.game.bombermanvszombies.actors.ZombieGreen;
import com.game.bombermanvszombies.actors.ZombieGreenCoffin;
import com.game.bombermanvszombies.actors.ZombieSkull;
import com.game.bombermanvszombies.actors.ZombieViolet;
import com.game.bombermanvszombies.actors.ZombieVioletCoffin;
import com.game.bombermanvszombies.activities.BomberBaseActivity;
import com.game.bombermanvszombies.bonus.AddArmorBonus;
import com.game.bombermanvszombies.bonus.AddBombBonus;
import com.game.bombermanvszombies.bonus.AddBombControlBonus;
import com.game.bombermanvszombies.bonus.AddBombHittableBonus;
import com.game.bombermanvszombies.bonus.AddBombPowerBonus;
import com.game.bombermanvszombies.bonus.AddLifeBonus;
import com.game.bombermanvszombies.bonus.AddSearchBonus;
import com.game.bombermanvszombies.bonus.AddSpeedBonus;
import com.game.bombermanvszombies.bonus.Bonus;
import com.game.bombermanvszombies.bonus.ExitBonus;
import com.game.bombermanvszombies.bonus.KeyOpenExitBonus;
import com.game.bombermanvszombies.bonus.RemoveArmorBonus;
import com.game.bombermanvszombies.bonus.RemoveBombBonus;
import com.game.bombermanvszombies.bonus.RemoveBombControlBonus;
import com.game.bombermanvszombies.bonus.RemoveBombHittableBonus;
import com.game.bombermanvszombies.bonus.RemoveBombPowerBonus;
import com.game.bombermanvszombies.bonus.RemoveLifeBonus;
import com.game.bombermanvszombies.bonus.RemoveSpeedBonus;
import com.game.bombermanvszombies.scene.GameLevelScene;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own beyond the exit of the level being loaded; every created entity lives
 * in the scene given to the constructor.
 */
public class LevelLoader {
    protected BomberBaseActivity activity;
    /**
     * The ExitBonus made by the latest loadLevel call. createBonus hands it to each key bonus, so
     * it must be set before any "bonus_key" item or box is read; restoreSlot does not use it and
     * relinks keys itself.
     */
    protected ExitBonus exitBonus;
    protected GameLevelScene scene;

    public LevelLoader(BomberBaseActivity activity, GameLevelScene scene) {
        this.activity = activity;
        this.scene = scene;
    }

    /**
     * Maps a level-file item name, case-insensitively, to a new bonus, registers it with the scene
     * and puts it on cell (x, y), which the caller has already made zero-based. An unrecognised
     * name such as "skull_start", "exit", "gas" or "empty" creates and registers nothing and
     * returns null, which loadLevel uses to fall through to its own handling of those names.
     */
    private Bonus createBonus(int x, int y, String type) {
        Bonus b = null;
        if (type.equalsIgnoreCase("bonus_control"))
            b = new AddBombControlBonus();
        else if (type.equalsIgnoreCase("antibonus_control"))
            b = new RemoveBombControlBonus();
        else if (type.equalsIgnoreCase("bonus_life"))
            b = new AddLifeBonus();
        else if (type.equalsIgnoreCase("antibonus_life"))
            b = new RemoveLifeBonus();
        else if (type.equalsIgnoreCase("bonus_speed"))
            b = new AddSpeedBonus();
        else if (type.equalsIgnoreCase("antibonus_speed"))
            b = new RemoveSpeedBonus();
        else if (type.equalsIgnoreCase("bonus_kick"))
            b = new AddBombHittableBonus();
        else if (type.equalsIgnoreCase("antibonus_kick"))
            b = new RemoveBombHittableBonus();
        else if (type.equalsIgnoreCase("bonus_power"))
            b = new AddBombPowerBonus();
        else if (type.equalsIgnoreCase("antibonus_power"))
            b = new RemoveBombPowerBonus();
        else if (type.equalsIgnoreCase("bonus_shield"))
            b = new AddArmorBonus();
        else if (type.equalsIgnoreCase("antibonus_shield"))
            b = new RemoveArmorBonus();
        else if (type.equalsIgnoreCase("bonus_bomb"))
            b = new AddBombBonus();
        else if (type.equalsIgnoreCase("antibonus_bomb"))
            b = new RemoveBombBonus();
        else if (type.equalsIgnoreCase("bonus_search"))
            b = new AddSearchBonus();
        else if (type.equalsIgnoreCase("bonus_key")) {
            // The key takes the exitBonus field as it stands at this call, so in loadLevel it
            // points at the ExitBonus created before any item was read.
            KeyOpenExitBonus k = new KeyOpenExitBonus();
            k.exitBonus = exitBonus;
            b = k;
        }

        // Only a recognised type reaches the scene, so a null return leaves nothing to clean up.
        if (b != null) {
            scene.addEntity(b);
            b.setCell(x, y);
        } else
            b = null;
        return b;
    }

    /**
     * Maps a level-file monster name to a new zombie, registers it, places it on cell (x, y) and
     * applies the facing named by direction. Any other name returns null without touching the
     * scene; loadLevel relies on that to retry the same name as a bonus when filling a wood box.
     */
    private ZombieEntity createMonster(int x, int y, String type, String direction) {
        ZombieEntity e = null;
        if (type.equalsIgnoreCase("violet"))
            e = new ZombieViolet();
        else if (type.equalsIgnoreCase("green"))
            e = new ZombieGreen();
        else if (type.equalsIgnoreCase("blue"))
            e = new ZombieBlue();
        else if (type.equalsIgnoreCase("bat"))
            e = new ZombieBat();
        else if (type.equalsIgnoreCase("skull"))
            e = new ZombieSkull();
        else if (type.equalsIgnoreCase("violet_coffin"))
            e = new ZombieVioletCoffin();
        else if (type.equalsIgnoreCase("green_coffin"))
            e = new ZombieGreenCoffin();
        else if (type.equalsIgnoreCase("blue_coffin"))
            e = new ZombieBlueCoffin();
        if (e != null) {
            scene.addEntity(e);
            e.setCell(x, y);
            // Facing codes run clockwise from up: "up" is 1, "right" 2, "down" 3, "left" 4. Any
            // other text, such as the empty string loadLevel passes for monsters inside boxes,
            // leaves direction as the new zombie already had it.
            if (direction.equalsIgnoreCase("up"))
                e.direction = 1;
            else if (direction.equalsIgnoreCase("down"))
                e.direction = 3;
            else if (direction.equalsIgnoreCase("right"))
                e.direction = 2;
            else if (direction.equalsIgnoreCase("left"))
                e.direction = 4;
            // Called even when no direction matched, so the entity is told its current facing once
            // after creation.
            e.onDirectionChanged(e.direction);
        }
        return e;
    }

    /**
     * Rebuilds the scene from the save that saveSlot wrote under "slot" plus id. The scene is
     * reset by initLayers and initLevel before anything is added, every saved object is recreated
     * before links between objects are restored, and the player listener is attached only at the
     * end. A missing required key such as "sizeW", "level", "id", "objects" or an object's "name"
     * throws JSONException to the caller, possibly after part of the scene has been rebuilt.
     */
    public void restoreSlot(int id) throws JSONException {
        SharedPreferences settings = activity.getPreferences(Activity.MODE_PRIVATE);
        String str = settings.getString("slot" + id, "");

        JSONObject slot = new JSONObject(str);

        scene.initLayers();
        scene.initLevel(slot.getInt("sizeW"), slot.getInt("sizeH"));
        scene.level = slot.getInt("level");
        scene.firstFrame = false;
        // Tips and achievements share one try block, so a missing "tips" also skips the
        // achievements, and any failure here is ignored, leaving whatever values the scene already
        // held.
        try {
            scene.tipManager.flags = slot.getLong("tips");
            scene.progress.fromJson(slot.getJSONObject("mAchievements"));
        } catch (Exception err) {

        }


        // Puts back the counter value that saveSlot stored under "id", before any entity is
        // recreated.
        GameLevelScene.nextIdCounter = slot.getInt("id");
        // Objects are matched on "name" case-insensitively and a name with no branch below is
        // skipped without error. Each object is added to the scene first and then reads its own
        // state through loadFromJson.
        JSONArray array = slot.getJSONArray("objects");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            if (o.getString("name").equalsIgnoreCase("Protagonist")) {
                Protagonist s = new Protagonist();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("StoneBox")) {
                StoneBox s = new StoneBox();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("WoodBox")) {
                WoodBox s = new WoodBox();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("Bomb")) {
                Bomb s = new Bomb();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("ZombieGreen")) {
                ZombieGreen s = new ZombieGreen();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("ZombieBlue")) {
                ZombieBlue s = new ZombieBlue();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("ZombieViolet")) {
                ZombieViolet s = new ZombieViolet();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("ZombieVioletCoffin")) {
                ZombieVioletCoffin s = new ZombieVioletCoffin();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("ZombieGreenCoffin")) {
                ZombieGreenCoffin s = new ZombieGreenCoffin();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("ZombieBlueCoffin")) {
                ZombieBlueCoffin s = new ZombieBlueCoffin();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("ZombieSkull")) {
                ZombieSkull s = new ZombieSkull();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("ZombieBat")) {
                ZombieBat s = new ZombieBat();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("ScullTablet")) {
                ScullTablet s = new ScullTablet();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("GasTablet")) {
                GasTablet s = new GasTablet();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("RemoveBombControlBonus")) {
                RemoveBombControlBonus s = new RemoveBombControlBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("RemoveBombBonus")) {
                RemoveBombBonus s = new RemoveBombBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("RemoveArmorBonus")) {
                RemoveArmorBonus s = new RemoveArmorBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("ExitBonus")) {
                ExitBonus s = new ExitBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("KeyOpenExitBonus")) {
                KeyOpenExitBonus s = new KeyOpenExitBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("AddSpeedBonus")) {
                AddSpeedBonus s = new AddSpeedBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("AddLifeBonus")) {
                AddLifeBonus s = new AddLifeBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("AddSearchBonus")) {
                AddSearchBonus s = new AddSearchBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("AddBombPowerBonus")) {
                AddBombPowerBonus s = new AddBombPowerBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("AddBombHittableBonus")) {
                AddBombHittableBonus s = new AddBombHittableBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("AddBombControlBonus")) {
                AddBombControlBonus s = new AddBombControlBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("AddArmorBonus")) {
                AddArmorBonus s = new AddArmorBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("RemoveBombHittableBonus")) {
                RemoveBombHittableBonus s = new RemoveBombHittableBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("RemoveLifeBonus")) {
                RemoveLifeBonus s = new RemoveLifeBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("RemoveBombPowerBonus")) {
                RemoveBombPowerBonus s = new RemoveBombPowerBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("RemoveSpeedBonus")) {
                RemoveSpeedBonus s = new RemoveSpeedBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("AddBombBonus")) {
                AddBombBonus s = new AddBombBonus();
                scene.addEntity(s);
                s.loadFromJson(o);
            } else
            if (o.getString("name").equalsIgnoreCase("BombWave")) {
                BombWave s = new BombWave();
                scene.addEntity(s);
                s.loadFromJson(o);
            }
        }

        // Put each saved entity back into the wood box that held it
        for (int i = 0; i < scene.entities.size(); i++) {
            // Only the entities list is scanned, so a box and its saved content must both be in it to
            // be rejoined. The cast assumes that any entity with type flag 8 is a WoodBox. A
            // negative insideId means the box is empty.
            if (FlagUtils.hasFlags(scene.entities.get(i).getType(), 8L)) {
                WoodBox woodBox = (WoodBox) scene.entities.get(i);
                if (woodBox.insideId >= 0) {
                    for (int j = 0; j < scene.entities.size(); j++) {
                        if (scene.entities.get(j).getEntityId() == woodBox.insideId) {
                            // This runs only after every saved object exists, so a box's content
                            // may appear anywhere in the "objects" array. The inner loop does not
                            // stop at the first match, so every entity carrying that id is pushed.
                            woodBox.pushActor(scene.entities.get(j));
                        }
                    }
                }
            }
        }

        // Picks the last ExitBonus in the entity list, or null when the save holds none, and every
        // key bonus below is pointed at that result.
        ExitBonus exit = null;
        for (int i = 0; i < scene.entities.size(); i++) {
            exit = scene.entities.get(i) instanceof ExitBonus ? (ExitBonus) scene.entities.get(i) : exit;
        }
        for (int i = 0; i < scene.entities.size(); i++) {
            if (scene.entities.get(i) instanceof KeyOpenExitBonus) {
                ((KeyOpenExitBonus)scene.entities.get(i)).exitBonus =
                        exit;
            }
        }

        scene.attachPlayerListener();
    }

    /**
     * Serialises the scene into one JSON object and stores it as a string under "slot" plus id in
     * the activity's private preferences, replacing any earlier save in that slot. Besides what
     * restoreSlot reads back, it writes "date" and "time" strings for the moment of saving.
     */
    public void saveSlot(int id) throws JSONException {
        JSONObject slot = new JSONObject();
        slot.put("sizeW", scene.columns);
        slot.put("sizeH", scene.rows);
        slot.put("tips", scene.tipManager.flags);
        slot.put("mAchievements", scene.progress.toJson());

        SimpleDateFormat dateFormat;
        Date rightNow = new Date();
        // Changes the default locale for the whole process, not just this method; both formatters
        // are built afterwards with the default locale, so month abbreviations and the AM/PM
        // marker come out in US English.
        Locale.setDefault(Locale.US);
        dateFormat = new SimpleDateFormat("MMM dd");
        // "KK" gives the hour in the 0 to 11 range, so half past noon is written "00:30 PM".
        SimpleDateFormat timeFormat = new SimpleDateFormat("KK:mm aa");
        StringBuilder dateText = new StringBuilder(dateFormat.format(rightNow));
        StringBuilder timeText = new StringBuilder(timeFormat.format(rightNow));
        slot.put("date", dateText.toString());
        slot.put("time", timeText.toString());
        slot.put("level", scene.level);
        // Stored so that restoreSlot can set GameLevelScene.nextIdCounter back to this value.
        slot.put("id", GameLevelScene.nextIdCounter);
        JSONArray array = new JSONArray();
        // Stones, then waves, then all entities are appended to one "objects" array, and
        // restoreSlot recreates them in that order; each element needs the "name" that restoreSlot
        // dispatches on.
        for (int i = 0; i < scene.stoneBoxes.size(); i++) {
            JSONObject o = scene.stoneBoxes.get(i).toJson();
            array.put(o);
        }
        for (int i = 0; i < scene.waves.size(); i++) {
            JSONObject o = scene.waves.get(i).toJson();
            array.put(o);
        }
        for (int i = 0; i < scene.entities.size(); i++) {
            JSONObject o = scene.entities.get(i).toJson();
            array.put(o);
        }
        slot.put("objects", array);



        SharedPreferences settings = activity.getPreferences(Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("slot"  + id, slot.toString());
        editor.commit();
    }

    /**
     * Builds a fresh level from the asset "levels/level" plus level plus ".json". Each section
     * ("options", "bomber", "stone", "monster", "gameItem", "box") is optional: a missing one only
     * prints a stack trace. File coordinates are 1-based strings with y counted from the other end
     * of the grid, so each (x, y) becomes cell (x - 1, rows - y); with 11 rows, file position (1,
     * 1) becomes cell (0, 10) and (3, 11) becomes cell (2, 0).
     */
    public void loadLevel(int level) throws JSONException, IOException {
        scene.initLayers();
        AssetManager am = activity.getAssets();
        // A missing asset makes open throw IOException to the caller after only initLayers has
        // run.
        InputStream inputStream = am.open("levels/level" + level + ".json");
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        StringBuffer fileContent = new StringBuffer(1000);
        char[] buff = new char[1024];
        int read;
        try {
            // Reads the whole asset in 1024-char chunks; a read failure prints its stack trace and
            // parsing goes on with the text read so far.
            while ((read = inputreader.read(buff)) != -1) {
                fileContent.append(buff, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        inputreader.close();

        // The file must hold a JSON object at the top level, otherwise JSONException reaches the
        // caller.
        JSONObject jsObject = new JSONObject(fileContent.toString());
        JSONObject options = null;
        try {
            options = jsObject.getJSONObject("options");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without "options" or its size keys initLevel is not called, and scene.rows keeps its
        // earlier value for every y conversion below. Sizes are strings parsed by
        // Integer.parseInt, and only JSONException is caught, so non-numeric text throws
        // NumberFormatException out of this method.
        if (options != null) {
            try {
                int sx = Integer.parseInt(options.getString("size_x"));
                int sy = Integer.parseInt(options.getString("size_y"));
                scene.initLevel(sx, sy);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject bomber = null;
        try {
            bomber = jsObject.getJSONObject("bomber");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The exit is created before any item or box is read so that createBonus can give it to
        // key bonuses; it is added even when the file never places it with an "exit" entry.
        exitBonus = new ExitBonus();
        scene.addEntity(exitBonus);
        if (bomber != null) {
            try {
                int x = Integer.parseInt(bomber.getString("x"));
                int y = Integer.parseInt(bomber.getString("y"));
                // With 13 rows, a bomber at file y 2 becomes 12 here and lands in cell row 11
                // after the subtraction below.
                y = scene.rows + 1 - y;
                Protagonist e = new Protagonist();
                scene.addEntity(e);
                e.setCell(x - 1, y - 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONArray stone = null;
        try {
            stone = jsObject.getJSONArray("stone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (stone != null) {
            for (int i = 0; i < stone.length(); i++) {
                try {
                    JSONObject d = stone.getJSONObject(i);
                    StoneBox b = new StoneBox();
                    scene.addEntity(b);
                    int x = Integer.parseInt(d.getString("x"));
                    int y = Integer.parseInt(d.getString("y"));
                    y = scene.rows + 1 - y;
                    b.setCell(x - 1, y - 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONArray monster = null;
        try {
            monster = jsObject.getJSONArray("monster");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Monster entries swallow every exception, including a bad number or a missing "dir", so a
        // malformed entry is skipped silently; an unknown type makes createMonster return null and
        // adds nothing.
        if (monster != null) {
            for (int i = 0; i < monster.length(); i++) {
                try {
                    JSONObject d = monster.getJSONObject(i);
                    int x = Integer.parseInt(d.getString("x"));
                    int y = Integer.parseInt(d.getString("y"));
                    y = scene.rows + 1 - y;
                    createMonster(x - 1, y - 1, d.getString("type"), d.getString("dir"));
                } catch (Exception e) {
                }
            }
        }

        JSONArray gameItem = null;
        try {
            gameItem = jsObject.getJSONArray("gameItem");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (gameItem != null) {
            for (int i = 0; i < gameItem.length(); i++) {
                try {
                    JSONObject d = gameItem.getJSONObject(i);
                    int x = Integer.parseInt(d.getString("x"));
                    int y = Integer.parseInt(d.getString("y"));
                    y = scene.rows + 1 - y;
                    String type = d.getString("type");
                    // An item name is tried first as a bonus; only when createBonus returns null
                    // are "skull_start", "exit" and "gas" checked, and any other name is dropped.
                    if (createBonus(x - 1, y - 1, type) == null) {
                        type = d.getString("type");
                        if (type.equalsIgnoreCase("skull_start")) {
                            GameEntity e = new ScullTablet();
                            scene.addEntity(e);
                            e.setCell(x - 1, y - 1);
                        } else if (type.equalsIgnoreCase("exit")) {
                            // "exit" moves the one ExitBonus made above instead of creating
                            // another, so the last "exit" read, in items or in the boxes below,
                            // decides its cell.
                            exitBonus.setCell(x - 1, y - 1);
                        } else if (type.equalsIgnoreCase("gas")) {
                            GameEntity e = new GasTablet();
                            scene.addEntity(e);
                            e.setCell(x - 1, y - 1);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        JSONArray box = null;
        try {
            box = jsObject.getJSONArray("box");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each wood box has one "type": "empty" leaves it empty, otherwise the name is tried as a
        // monster, then as a bonus, then as "skull_start", "exit" or "gas", and the first match is
        // created on the box's own cell and pushed into it. A name matching none of these leaves
        // the box empty. Only JSONException is caught per entry, so a non-numeric coordinate
        // throws NumberFormatException out of loadLevel.
        if (box != null) {
            for (int i = 0; i < box.length(); i++) {
                try {
                    JSONObject d = box.getJSONObject(i);
                    WoodBox b = new WoodBox();
                    scene.addEntity(b);
                    int x = Integer.parseInt(d.getString("x"));
                    int y = Integer.parseInt(d.getString("y"));
                    y = scene.rows + 1 - y;
                    b.setCell(x - 1, y - 1);

                    String type = d.getString("type");
                    if (!type.equalsIgnoreCase("empty")) {
                        ZombieEntity e = createMonster(x - 1, y - 1, type, "");
                        if (e != null) {
                            b.pushActor(e);
                        } else {
                            Bonus bonus = createBonus(x - 1, y - 1, type);
                            if (bonus != null) {
                                b.pushActor(bonus);
                            } else {
                                type = d.getString("type");
                                if (type.equalsIgnoreCase("skull_start")) {
                                    GameEntity e1 = new ScullTablet();
                                    scene.addEntity(e1);
                                    e1.setCell(x - 1, y - 1);
                                    b.pushActor(e1);
                                } else if (type.equalsIgnoreCase("exit")) {
                                    // A boxed exit is the same ExitBonus that the key bonuses
                                    // point at.
                                    exitBonus.setCell(x - 1, y - 1);
                                    b.pushActor(exitBonus);
                                } else if (type.equalsIgnoreCase("gas")) {
                                    GameEntity e1 = new GasTablet();
                                    scene.addEntity(e1);
                                    e1.setCell(x - 1, y - 1);
                                    b.pushActor(e1);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        // Layers are sorted once, after every entity of the level has been added.
        scene.sortLayers();
    }
}
