/*
 * Shows a single image URI as a RecyclerView list of almost endless length, in which every row
 * shows the same image. getItemCount reports Integer.MAX_VALUE rows when a URI is set and none
 * when it is null. When a holder is bound, it gets a new Fresco controller only if the URI it last
 * rendered is a different object from the adapter's. Recycled holders that already show the image
 * are therefore left alone while scrolling. The same controller listener is attached to every
 * controller built, so it hears about every load the adapter starts.
 */
package com.obvitro.blue.ui.common.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.nick.android.nick.tv.R;
import com.obvitro.olmec.imaging.views.NickFrescoDraweeView;

/**
 * ParallaxBackgroundAdapter is used for supporting an infinitely scrolling parallax image background.
 * It renders one image view that scrolls infinitely across its parent.
 */
public class ParallaxBackgroundAdapter extends RecyclerView.Adapter<ParallaxBackgroundAdapter.ParallaxElementViewHolder>{
    /*********************
     * Data
     *********************/
    private Uri parallaxElementUri;
    /**
     * Shared by every controller this adapter creates, so it may receive callbacks for several
     * image views.
     */
    private ControllerListener<ImageInfo> controllerListener;

    public ParallaxBackgroundAdapter(Uri parallaxElementUri, ControllerListener<ImageInfo> controllerListener) {
        this.parallaxElementUri = parallaxElementUri;
        this.controllerListener = controllerListener;
    }

    @Override
    public ParallaxElementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.parallax_background_item, parent, false);
        return new ParallaxElementViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ParallaxElementViewHolder holder, int position) {
        // Compares references, not equals(). A new holder starts with a null URI and always gets a
        // controller, while a recycled holder already holding this same Uri object keeps its
        // current image.
        if(holder.parallaxElementUriInsideThisView != parallaxElementUri){

            // set future comparison uri
            holder.parallaxElementUriInsideThisView = parallaxElementUri;

            // Build draw controller
            DraweeController dc = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(parallaxElementUri)
                    .build();

            // render element
            holder.parallaxElementImageView.setController(dc);
        }
    }

    @Override
    public int getItemCount() {
        // With a URI set, positions 0 to 2147483646 are valid and all bind the same image, since
        // position is ignored. A null URI gives an empty list, so onBindViewHolder never sees a
        // null URI.
        return (parallaxElementUri != null)? Integer.MAX_VALUE : 0;
    }

    public static class ParallaxElementViewHolder extends RecyclerView.ViewHolder{

        /**
         * Protected rather than private so the binding class in the same package can assign and
         * clear it.
         */
        @BindView(R.id.parallax_element) protected NickFrescoDraweeView parallaxElementImageView;

        // c tor
        public ParallaxElementViewHolder(View itemView){
            super(itemView);
            // Binding happens once per holder at creation; recycling reuses the same bound image
            // view.
            ButterKnife.bind(this, itemView);
        }

        // data
        private Uri parallaxElementUriInsideThisView;
    }
}
