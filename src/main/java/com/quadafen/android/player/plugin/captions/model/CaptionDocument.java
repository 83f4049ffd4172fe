/*
 * CaptionDocument holds a parsed caption document: regions by id, styles, a body block, and its
 * captions indexed by begin time in a sorted map. The constructor fills that index and gives each
 * caption a region, so every caption is changed as it is loaded. getCaptionForPosition then uses
 * the sorted index to find the caption showing at a playback position.
 */
package com.quadafen.android.player.plugin.captions.model;

import com.quadafen.functional.Optional;
import com.quadafen.util.Strings;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class CaptionDocument implements Serializable {

    private final Map<String, Region> regions;
    private final Map<String, Style> styles;
    private final Block body;
    /**
     * Keyed by begin time, so of two captions with the same begin time only the one added later is
     * kept.
     */
    private final NavigableMap<Integer, Caption> captions = new TreeMap<>();
    private final Type type;

    public CaptionDocument(Map<String, Region> regions, Map<String, Style> styles, Block body,
                           List<Caption> captions, Type type) {
        if (regions == null || styles == null || body == null || captions == null) {
            throw new IllegalArgumentException("must provide collections for regions, styles, body and captions");
        }

        this.regions = regions;
        this.styles = styles;
        this.body = body;
        this.type = type;

        for (Caption caption : captions) {
            this.captions.put(caption.getBeginTime(), caption);
            // The caption is changed in place. Its region becomes null when neither its own region
            // name nor the body's matches an entry in regions.
            caption.setRegion(resolveRegionForBlock(caption));
        }
    }

    private Region resolveRegionForBlock(Block block) {
        final Map<String, Region> regions = getRegions();
        Region result = lookupRegion(regions, block.getRegionName());

        // The body's region is the fallback only when the caption's own name is empty or not a
        // known id.
        if (result == null) {
            if (getBody() != null) {
                result = lookupRegion(regions, getBody().getRegionName());
            }
        }

        return result;
    }

    private static Region lookupRegion(Map<String, Region> regions, String regionId) {
        // An empty or null id, or one missing from the map, yields null rather than an exception.
        return !Strings.isEmpty(regionId) && regions.containsKey(regionId) ? regions.get(regionId) : null;
    }

    public Map<String, Region> getRegions() {
        return regions;
    }

    public Block getBody() {
        return body;
    }

    public NavigableMap<Integer, Caption> getCaptions() {
        return captions;
    }

    public Optional<Caption> getCaptionForPosition(long position) {
        // floorEntry picks the caption with the latest begin time at or before the position; the
        // long position is narrowed to int to match the keys.
        final Map.Entry<Integer, Caption> captionEntry = captions.floorEntry((int) position);

        Optional<Caption> result;

        if (captionEntry == null) {
            result = Optional.empty();
        } else {
            final Caption caption = captionEntry.getValue();
            // The end time is inclusive. With one caption from 1000 to 2000, position 2000 returns
            // it, position 2500 finds the same floor entry but returns empty, and position 500 has
            // no floor entry.
            result = caption.getEndTime() < position ? Optional.empty() : Optional.of(caption);
        }

        return result;
    }

    public enum Type { TTML, WEBVTT }

}
