package com.obvitro.olmec.rest.http.parsers;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.base.Optional;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.rest.models.NickImageSpec;
import com.obvitro.olmec.rest.models.NickPropertyTheme;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * {@link NickPropertyTheme} parsing class
 */
public class PropertyThemeParser {

    private final ImageSpecParser imageSpecParser;
    private final NickImageSpecHelper imageSpecHelper;

    /* package */ PropertyThemeParser(ImageSpecParser imageSpecParser,
                                      NickImageSpecHelper imageSpecHelper) {
        this.imageSpecParser = imageSpecParser;
        this.imageSpecHelper = imageSpecHelper;
    }

    /**
     * Parse {@link NickPropertyTheme} data out of a {@link JsonNode} of a property theme.
     * @param node {@link JsonNode} of the property theme
     */
    public NickPropertyTheme parsePropertyTheme(JsonNode node) {
        // Each field comes from a separate key of the same theme node. Missing color keys give
        // empty strings rather than null.
        return NickPropertyTheme.builder()
                .themeBackgroundColorHex(getBackgroundColorHex(node))
                .themeBackgroundTiles(getThemeBackgroundTiles(node))
                .propertyHeader(getPropertyHeader(node))
                .propertyHeaderMobile(getPropertyHeaderMobile(node))
                .propertyHeaderTablet(getPropertyHeaderTablet(node))
                .themeFilterDefaultColorHex(getFilterDefaultColorHex(node))
                .themeFilterOnColorHex(getFilterOnColorHex(node))
                .build();
    }

    /**
     * The background color hex of the theme as specified in the '"NickTheme_Background-color": "000"' field
     * of the {@link JsonNode}
     * @param node {@link JsonNode}
     * @return color hex used as the background color for the property
     * @see PropertyThemeParser#getColorHexFromField(JsonNode, String)
     */
    private String getBackgroundColorHex(JsonNode node) {
        return getColorHexFromField(node, "NickTheme_Background-color");
    }

    /**
     * List of background tile images specified in the '"ThemeBackground": [assets]' field
     * of the {@link JsonNode}, keeping one image per aspect ratio
     * @param node {@link JsonNode}
     * @return background tile images for the property
     */
    private List<NickImageSpec> getThemeBackgroundTiles(JsonNode node) {
        // Keeps one image per aspect ratio. When two share a ratio, the one chosen by
        // maxResolution is kept.
        List<NickImageSpec> images = new ArrayList<>();
        JsonNode themeBackgroundAssetsNode = node.path("ThemeBackground").path("assets");
        for (int i = 0; i < themeBackgroundAssetsNode.size(); i++) {
            // get(i) stays within size(). A missing "ThemeBackground" has size 0, so the loop does
            // not run.
            JsonNode imageNode = themeBackgroundAssetsNode.get(i);
            NickImageSpec imageSpec = imageSpecParser.parseImageSpec(imageNode);
            //we want the highest resolution for each aspect ratio
            Optional<NickImageSpec> imageSpecInList =
                    imageSpecHelper.fromListWithAspectRatio(images, imageSpec.aspectRatio());
            if (imageSpecInList.isPresent()) {
                NickImageSpec maxImageNode = imageSpecHelper.maxResolution(imageSpec, imageSpecInList.get());
                // The replaced entry is removed and the winner appended, so the order follows the
                // last replacement, not the asset order. Ratios A, B, then a larger A give [B, A].
                images.remove(imageSpecInList.get());
                images.add(maxImageNode);
            } else {
                images.add(imageSpec);
            }
        }
        return images;
    }

    /**
     * List of header {@link NickPropertyTheme} images specified in the '"ThemeHeader": [assets]'
     * field of the {@link JsonNode}
     * @param node {@link JsonNode}
     * @return header images for the property
     */
    private List<NickImageSpec> getPropertyHeader(JsonNode node) {
        // Unlike the background tiles, all header assets are kept, with no reduction per aspect
        // ratio.
        JsonNode headerAssetsNode = node.path("ThemeHeader").path("assets");
        return imageSpecParser.parseImageSpecs(headerAssetsNode);
    }

    /**
     * List of mobile header {@link NickPropertyTheme} images specified in the
     * '"NickTheme_Header-Art-phone": [assets]' field of the {@link JsonNode}
     * @param node {@link JsonNode}
     * @return mobile header images for the property
     */
    private List<NickImageSpec> getPropertyHeaderMobile(JsonNode node) {
        // Phone and tablet headers come from their own keys and are parsed independently of
        // "ThemeHeader".
        JsonNode headerAssetsNode = node.path("NickTheme_Header-Art-phone").path("assets");
        return imageSpecParser.parseImageSpecs(headerAssetsNode);
    }

    /**
     * List of tablet header {@link NickPropertyTheme} images specified in the
     * '"NickTheme_Header-Art-tablet": [assets]' field of the {@link JsonNode}
     * @param node {@link JsonNode}
     * @return tablet header images for the property
     */
    private List<NickImageSpec> getPropertyHeaderTablet(JsonNode node) {
        JsonNode headerAssetsNode = node.path("NickTheme_Header-Art-tablet").path("assets");
        return imageSpecParser.parseImageSpecs(headerAssetsNode);
    }

    /**
     * Default color hex for the Property theme from the '"NickTheme_Filter-Hex-Default": "FFF"' field of the
     * {@link JsonNode}. The returned color hex value is not necessarily the default color for the filter.
     * It could also be that the color hex is used to color the text.
     * @param node
     * @return color hex string used for default filter color, could also be used as the text color
     * @see PropertyThemeParser#getColorHexFromField(JsonNode, String)
     */
    private String getFilterDefaultColorHex(JsonNode node) {
        return getColorHexFromField(node, "NickTheme_Filter-Hex-Default");
    }

    /**
     * "On" color hex for the Property theme from the '"NickTheme_Filter-Hex-On": "000"' field of the
     * {@link JsonNode}. The returned color hex value is not necessarily the "on" color for the filter.
     * It could also be that the color hex is used to color the text.
     * @param node
     * @return color hex string used for the "on" filter color, could also be used as the text color
     * @see PropertyThemeParser#getColorHexFromField(JsonNode, String)
     */
    private String getFilterOnColorHex(JsonNode node) {
        return getColorHexFromField(node, "NickTheme_Filter-Hex-On");
    }

    /**
     * A necessary helper method when parsing out the desired color hex value. A color hex value may be inherited
     * by another color hex value, and so if it is blank or invalid, we will return an empty string.
     * @param node
     * @param fieldName name of the field of the {@link JsonNode} where the color hex value is to be parsed from
     * @return parsed color hex
     */
    private String getColorHexFromField(JsonNode node, String fieldName) {
        // A missing field reads as "".
        String colorHex = node.path(fieldName).asText();
        // A value without '#' gets one prefixed, e.g. "FF8800" becomes "#FF8800". A value that
        // already holds '#' anywhere is left unchanged.
        if (!TextUtils.isEmpty(colorHex) && !colorHex.contains("#")) {
            colorHex = "#" + colorHex;
        }
        try {
            // Called only to validate. The parsed int is discarded and the string itself is
            // returned.
            Color.parseColor(colorHex);
        } catch (Exception e) {
            Timber.w("PropertyThemeParser found an invalid color hex: %s in field: %s", colorHex, fieldName);
            colorHex = "";
        }
        return colorHex;
    }
}
