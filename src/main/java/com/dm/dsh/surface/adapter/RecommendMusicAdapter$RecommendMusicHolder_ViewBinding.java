/*
 * Butter Knife binding for the recommended-music row holder: the constructor looks up the name
 * text view and the rounded cover image by id in the item view and stores them in the holder's
 * fields, and unbind clears those fields.
 */
package com.dm.dsh.surface.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecommendMusicAdapter$RecommendMusicHolder_ViewBinding implements Unbinder {
  private RecommendMusicAdapter.RecommendMusicHolder target;

  public RecommendMusicAdapter$RecommendMusicHolder_ViewBinding(
      RecommendMusicAdapter.RecommendMusicHolder target, View source) {
    this.target = target;

    target.itemIrmMusicNameTv = Utils.findRequiredViewAsType(source, R.id.ewcs_irm_music_name_tv, "field 'itemIrmMusicNameTv'", TextView.class);
    target.itemIrmRiv = Utils.findRequiredViewAsType(source, R.id.ewcs_irm_riv, "field 'itemIrmRiv'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    RecommendMusicAdapter.RecommendMusicHolder target = this.target;
    // Unbinding is allowed once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIrmMusicNameTv = null;
    target.itemIrmRiv = null;
  }
}
