/*
 * Builds sized image URIs from a base URL and an image spec's path, and picks specs from a list by
 * aspect ratio or by pixel area. The Optional methods chain these: fromListWithAspectRatio selects
 * a spec, and parseOptionalURIWithSize turns an absent spec into an absent URI instead of
 * throwing.
 */
package com.obvitro.olmec.rest.utils;

import android.net.Uri;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.obvitro.olmec.rest.models.NickImageAspectRatio;
import com.obvitro.olmec.rest.models.NickImageSpec;

import java.util.List;

public class NickImageSpecHelper {

    /**
     * Plain concatenation of base, path and query, so the base must end where the path begins;
     * width 300 gives the suffix ?width=300, and a width of 0 or less throws
     * IllegalArgumentException.
     */
    public Uri parseURIWithWidth(final String imageBaseUrl, final NickImageSpec nickImageSpec, int width) {
        Preconditions.checkArgument(width > 0, "Width must be greater than 0!");
        return Uri.parse(imageBaseUrl + nickImageSpec.path() + "?width=" + width);
    }

    public Uri parseURIWithSize(
            final String imageBaseUrl,
            final NickImageSpec nickImageSpec,
            int width,
            int height) {
        // Both sizes are checked before anything is built, so width 300 with height 0 throws
        // without producing a URI.
        Preconditions.checkArgument(width > 0, "Width must be greater than 0!");
        Preconditions.checkArgument(height > 0, "Height must be greater than 0!");
        return Uri.parse(imageBaseUrl + nickImageSpec.path() + "?width=" + width + "&height=" + height);
    }

    public Optional<Uri> parseOptionalUriFromListWithAspectRatioAndSize(
            final String imageBaseUrl,
            final List<NickImageSpec> imageSpecs,
            final NickImageAspectRatio aspectRatio,
            final int width,
            final int height) {

        Optional<NickImageSpec> imageSpec = fromListWithAspectRatio(imageSpecs, aspectRatio);
        return parseOptionalURIWithSize(imageBaseUrl, imageSpec, width, height);
    }

    public Optional<Uri> parseOptionalURIWithSize(
            final String imageBaseUrl,
            final Optional<NickImageSpec> imageSpecOptional,
            int width,
            int height) {

        // An absent spec returns here, so the size checks in parseURIWithSize only run when a spec
        // exists.
        if (!imageSpecOptional.isPresent()) {
            return Optional.absent();
        }

        final Uri uri = parseURIWithSize(imageBaseUrl, imageSpecOptional.get(), width, height);
        return Optional.of(uri);
    }

    public Optional<NickImageSpec> fromListWithAspectRatio(
            final List<NickImageSpec> nickImageSpecs,
            final NickImageAspectRatio aspectRatio) {
        // Returns the first spec in list order whose ratio matches by identity; an empty list
        // yields absent.
        for (NickImageSpec nickImageSpec : nickImageSpecs) {
            if (nickImageSpec.aspectRatio() == aspectRatio) {
                return Optional.of(nickImageSpec);
            }
        }
        return Optional.absent();
    }

    public NickImageSpec maxResolution(final NickImageSpec spec1, final NickImageSpec spec2) {
        final int spec1Resolution = spec1.width() * spec1.height();
        final int spec2Resolution = spec2.width() * spec2.height();
        // Compares width times height; on a tie, such as 100x50 against 50x100 at 5000 each, spec2
        // is returned.
        return (spec1Resolution <= spec2Resolution) ? spec2 : spec1;
    }
}
