/*
 * Wraps a list of life photo strings in a single field.
 */
package com.live.vipabc.module.apply.data;

import java.util.ArrayList;

public class DataLifePhoto {
    public ArrayList<String> lifePhotos;
}
