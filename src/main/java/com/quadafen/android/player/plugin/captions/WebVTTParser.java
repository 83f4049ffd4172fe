package com.quadafen.android.player.plugin.captions;

import com.quadafen.android.player.plugin.captions.model.Block;
import com.quadafen.android.player.plugin.captions.model.Caption;
import com.quadafen.android.player.plugin.captions.model.CaptionDocument;
import com.quadafen.android.player.plugin.captions.model.Region;
import com.quadafen.android.player.plugin.captions.model.Span;
import com.quadafen.android.player.plugin.captions.model.StyledElement;
import com.quadafen.log.PLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * WebVTT Parser implements the CaptionParser interface to parse WebVTT subtitles.
 */
public class WebVTTParser implements CaptionParser {
    // Static Vars.
    public static String TAG = WebVTTParser.class.getSimpleName();

    /**
     * Constructor.
     */
    public WebVTTParser() {

    }

    /**
     * Parses a WebVTT stream into a caption document.
     */
    @Override
    public CaptionDocument parseStream(InputStream inputStream, String encoding) throws IOException {
        BufferedReader br = null;

        ArrayList<WebVTTCue> webvttCueArray                = new ArrayList<>();
        List<Caption> captionList                          = new ArrayList<>();
        HashMap<String, Region> regionList                 = null;
        CaptionDocument captionDocument                    = null;

        // InputStreamReader decodes with the platform default charset.
        br = new BufferedReader(new InputStreamReader(inputStream));
        String strLine;

        WebVTTCue cue = null;

        regionList = new HashMap<>();

        // For compatibility with other caption formats we'll create a
        // default region to be used by all captions.
        Region region = new Region();
        region.setID("undefined");
        region.setTextAlign(StyledElement.TextAlign.UNDEFINED);

        regionList.put(region.getID(), region);

        // Any line starting with two digits and a colon opens a new cue, including a caption text
        // line that happens to begin that way. Lines before the first match, such as the header,
        // are dropped.
        Pattern pattern = Pattern.compile("[0-9][0-9]:.*", Pattern.CASE_INSENSITIVE);

        PLog.i(TAG, "About to create cue");
        while ((strLine = br.readLine()) != null)   {
            if (pattern.matcher(strLine).matches()) {
                // This is a new cue. Need to save
                // current cue if it is not null.
                if (cue != null)
                    webvttCueArray.add(cue);

                // Save the line to be used to init the
                // new cue.
                cue = new WebVTTParser.WebVTTCue(strLine);

            } else {
                // Check if the current cue is valid.
                if (cue != null)
                    cue.addTextNode(strLine);
            }
        }

        // Save the last cue of the document.
        if (cue != null)
            webvttCueArray.add(cue);

        Block block = new Block();

        for(WebVTTCue wvcue: webvttCueArray) {
            List<List<Span>> captionAllTextList = new ArrayList<>();
            List<Span> captionTextList          = new ArrayList<>();

            List<String> captionTrimmedStringList = new ArrayList<>();
            // Each caption holds a single line that starts with an empty unstyled span. Every text
            // line of the cue then becomes its own span in that same line.
            captionTextList.add(new Span());
            // Strip bold tags and escaped '>' from each text line.
            for(String captionStr : wvcue.getTextArray()) {
                captionTextList.add(new Span(captionStr.replace("<b>", "").replace("</b>", "").replace("&gt;", "")));
            }

            captionAllTextList.add(captionTextList);

            Caption caption = new Caption(captionAllTextList, new Region());
            // Seconds become whole milliseconds, truncated. For example, 32.5 gives 32500.
            caption.setBeginTime((int)(wvcue.getStartTime() * 1000));
            caption.setEndTime((int)(wvcue.getEndTime() * 1000));
            // Points every caption at the shared default region registered above.
            caption.setRegionName("undefined");

            captionList.add(caption);
        }

        captionDocument = new CaptionDocument(regionList, new HashMap<>(), block, captionList , CaptionDocument.Type.WEBVTT);
        // Done.
        return captionDocument;
    }

    /**
     * Holds everything associated with an individual WebVTT cue.
     */
    class WebVTTCue {
        // Log tag.
        String TAG = WebVTTCue.class.getSimpleName();

        // Instance Vars.
        float startTime;
        float endTime;
        String timeCodeString;
        ArrayList<String> textArray = new ArrayList<>();

        // Constructor.
        public WebVTTCue(String cueString) {
            timeCodeString = cueString;

            // Process the timecode string.
            extractCueCoordinates(timeCodeString);
        }

        // Getter for text array.
        ArrayList<String> getTextArray() {
            return textArray;
        }

        // Take in the text string and append it to the text array.
        public void addTextNode(String text) {
            textArray.add(text);
        }

        // Gets the Cue start and end times from the timecode string
        // Example:  "00:32.500 --> 00:33.000"
        private void extractCueCoordinates(String timeCodeString) {
            // A timing line without "-->" leaves parts with one element, and parts[1] then throws
            // ArrayIndexOutOfBoundsException out of parseStream.
            String[] parts = timeCodeString.split("\\-->");
            String cueStart = parts[0];
            // Keeps only the time before any cue settings. For example, " 00:33.000 line:90%"
            // gives "00:33.000".
            String cueEnd = parts[1].trim().split("\\s")[0];

            PLog.i(TAG, "Cue start time: " + cueStart);
            PLog.i(TAG, "Cue end time: " + cueEnd);

            Pattern pattern = Pattern.compile("[0-9][0-9]:[0-9][0-9]:[0-9][0-9].*", Pattern.CASE_INSENSITIVE);
            // Check that the start and end times have the hr:min:sec
            // notation.  If they do not then a zero hour is prepended.
            if (!pattern.matcher(cueStart).matches()) {
                // Short mm:ss form, for example "00:32.500" becomes "00:00:32.500". The start part
                // keeps a trailing space, which Float.parseFloat ignores.
                cueStart = "00:" + cueStart;
            }

            if (!pattern.matcher(cueEnd).matches()) {
                cueEnd = "00:" + cueEnd;
            }
            startTime = convertToSeconds(cueStart);
            endTime = convertToSeconds(cueEnd);
        }

        // Takes input string in form hr:min:sec and
        // returns the cue time in terms of seconds.
        private float convertToSeconds(String cueTimeInSec) {
            // A field that fails to parse counts as 0 instead of rejecting the cue.
            String[] tokens = cueTimeInSec.split(":");

            int hour = 0;
            try {
                hour = Integer.parseInt(tokens[0]);
            }
            catch (Exception e) {

            }
            int min = 0;
            try {
                min = Integer.parseInt(tokens[1]);
            }
            catch (Exception e) {

            }
            float sec = 0;
            try {
                sec = Float.parseFloat(tokens[2]);
            } catch (NumberFormatException nfe)
            {

            }

            // For example, "01:02:03.5" gives 3600 + 120 + 3.5 = 3723.5 seconds.
            return ((hour * 60 * 60) + (min * 60 ) + sec);
        }

        public float getStartTime() {
            return startTime;
        }

        public float getEndTime() {
            return endTime;
        }
    }
}
