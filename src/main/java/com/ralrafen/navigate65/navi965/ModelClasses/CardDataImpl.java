/*
 * Holds the data of one ECCardData card: a position number, a drawable for its artwork and its
 * text lines, all fixed at construction. generateExampleData builds the ten cards in order, so
 * list index i holds the card whose position is i+1.
 */
package com.ralrafen.navigate65.navi965.ModelClasses;

import com.ralrafen.navigate65.navi965.R;
import com.ramotion.expandingcollection.ECCardData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One card of the home pager: a place's artwork and its short text lines. Card N (position N)
 * opens WonderDetail with key 30+N, which shows the same place.
 */
public class CardDataImpl implements ECCardData {

    /**
     * Numbering starts at 1, not 0, so it is one more than the card's index in the generated list.
     */
    private final int position;
    private final int mainBackgroundResource;
    private final List<String> listItems;

    /**
     * listItems is varargs, so a card takes any number of lines. Arrays.asList wraps the array in
     * a fixed-size list, so adding to or removing from the list that getListItems returns throws.
     */
    public CardDataImpl(int position, int mainBackgroundResource, String... listItems) {
        this.position = position;
        this.mainBackgroundResource = mainBackgroundResource;
        this.listItems = Arrays.asList(listItems);
    }

    /** The ten home cards, positions 1 to 10. */
    public static List<ECCardData> generateExampleData() {
        List<ECCardData> list = new ArrayList<>();
        list.add(new CardDataImpl(1, R.drawable.eiffel, "Eiffel Tower", "Paris, France", "Built for the 1889 World's Fair"));
        list.add(new CardDataImpl(2, R.drawable.liberty, "Statue of Liberty", "New York, USA", "A gift from France, dedicated in 1886"));
        list.add(new CardDataImpl(3, R.drawable.bigben, "Big Ben", "London, United Kingdom", "Clock tower completed in 1859"));
        list.add(new CardDataImpl(4, R.drawable.sagrada, "Sagrada Família", "Barcelona, Spain", "Designed by Antoni Gaudí"));
        list.add(new CardDataImpl(5, R.drawable.pisa, "Leaning Tower of Pisa", "Pisa, Italy", "Leans about 4 degrees"));
        list.add(new CardDataImpl(6, R.drawable.goldengate, "Golden Gate Bridge", "San Francisco, USA", "Opened in 1937"));
        list.add(new CardDataImpl(7, R.drawable.angkor, "Angkor Wat", "Siem Reap, Cambodia", "Built in the 12th century"));
        list.add(new CardDataImpl(8, R.drawable.fuji, "Mount Fuji", "Honshu, Japan", "3,776 m, Japan's highest mountain"));
        list.add(new CardDataImpl(9, R.drawable.stonehenge, "Stonehenge", "Wiltshire, England", "Raised from about 3000 BC"));
        list.add(new CardDataImpl(10, R.drawable.acropolis, "Acropolis of Athens", "Athens, Greece", "Home of the Parthenon"));
        return list;
    }

    @Override
    public int getMainBackgroundResource() {
        return mainBackgroundResource;
    }

    public List<String> getListItems() {
        return listItems;
    }

    /**
     * Carries 1 to 10 for the generated cards. For example, the Eiffel Tower card returns 1 and so
     * leads to WonderDetail key 31.
     */
    public int getPosition() {
        return position;
    }
}
