/*
 * Builds two lists of Android resource ids. One holds seven backgrounds; the other holds seven
 * name strings followed by seven raw songs.
 */
package com.zalrera.energyvortex;

import java.util.ArrayList;

class ResourceLists {


    /**
     * Holds 14 ids; position i is name i and position i + 7 is its song, e.g. name_02 at 2 and
     * song02 at 9.
     */
    private ArrayList<Integer> names;
    private ArrayList<Integer> backgrounds;

    ResourceLists(){
        names = new ArrayList<Integer>();
        backgrounds = new ArrayList<Integer>();
        addBackgrounds();
        // addNames must run before addSongs to keep that offset of 7.
        addNames();
        addSongs();
    }

    private void addBackgrounds(){
        backgrounds.add(R.drawable.list_bg00);
        backgrounds.add(R.drawable.list_bg01);
        backgrounds.add(R.drawable.list_bg02);
        backgrounds.add(R.drawable.list_bg03);
        backgrounds.add(R.drawable.list_bg04);
        backgrounds.add(R.drawable.list_bg05);
        backgrounds.add(R.drawable.list_bg06);
    }


    private void addNames(){
        names.add(R.string.name_00);
        names.add(R.string.name_01);
        names.add(R.string.name_02);
        names.add(R.string.name_03);
        names.add(R.string.name_04);
        names.add(R.string.name_05);
        names.add(R.string.name_06);
    }

    // Song resources are appended to the same list, after the names.
    private void addSongs(){
        names.add(R.raw.song00);
        names.add(R.raw.song01);
        names.add(R.raw.song02);
        names.add(R.raw.song03);
        names.add(R.raw.song04);
        names.add(R.raw.song05);
        names.add(R.raw.song06);
    }


    ArrayList<Integer> getBackgrounds() {
        return backgrounds;
    }

    /**
     * Returns the internal list itself, so any change a caller makes is seen by every later
     * caller.
     */
    ArrayList<Integer> getNames() {
        return names;
    }

}
