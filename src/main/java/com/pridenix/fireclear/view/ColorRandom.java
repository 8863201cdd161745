/*
 * Builds a fixed list of random opaque colors once, at construction.
 */
package com.pridenix.fireclear.view;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 生成 count 个随机颜色
 */
public class ColorRandom {
    private final List<Integer> colors = new ArrayList<>();

    public ColorRandom(int count) {
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            // Each channel is drawn from 0 to 255; a count of 0 or less leaves the list empty.
            colors.add(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        }
    }

    public List<Integer> getColors() {
        return colors;
    }
}
