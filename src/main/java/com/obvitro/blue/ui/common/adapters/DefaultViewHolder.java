/*
 * RecyclerView view holder that binds its annotated views with ButterKnife. It passes both
 * lifecycle calls, onCreate and onBind with the position, to the presenter fixed at construction,
 * giving itself as the view.
 */
package com.obvitro.blue.ui.common.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class DefaultViewHolder<P extends ViewHolderPresenter> extends RecyclerView.ViewHolder implements ViewHolder<P> {

    private final P presenter;

    public DefaultViewHolder(View itemView, P presenter) {
        super(itemView);
        // Binds against the runtime instance, so annotated view fields declared in concrete
        // subclasses are filled before any presenter call can reach them.
        ButterKnife.bind(this, itemView);

        this.presenter = presenter;
    }

    @Override
    public void onCreate() {
        presenter.onCreate(this);
    }

    @Override
    public void onBind(int position) {
        presenter.onBind(this, position);
    }
}
