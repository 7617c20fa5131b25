/*
 * Copies eight views of one music list row, found by id under the row's view, into the fields of
 * AudioListAdapter.AudioListHolder, and nulls them again on unbind. The holder's constructor runs
 * this through ButterKnife.bind, so the fields are set before any data is bound to the row. Unbind
 * works once and throws on a second call.
 */
package com.dm.dsh.surface.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudioListAdapter$AudioListHolder_ViewBinding implements Unbinder {
  private AudioListAdapter.AudioListHolder target;

  /**
   * source is the inflated row. Every id must exist below it with the stated type, or the lookup
   * throws and names the field.
   */
  public AudioListAdapter$AudioListHolder_ViewBinding(AudioListAdapter.AudioListHolder target, View source) {
    this.target = target;

    target.itemImlRiv = Utils.findRequiredViewAsType(source, R.id.item_iml_riv, "field 'itemImlRiv'", CircleImageView.class);
    target.itemImlPlayAudioRb = Utils.findRequiredViewAsType(source, R.id.item_iml_play_audio_rb, "field 'itemImlPlayAudioRb'", ImageView.class);
    target.itemImlMusicNameTv = Utils.findRequiredViewAsType(source, R.id.item_iml_music_name_tv, "field 'itemImlMusicNameTv'", TextView.class);
    target.itemImlAuthorTimeTv = Utils.findRequiredViewAsType(source, R.id.item_iml_author_time_tv, "field 'itemImlAuthorTimeTv'", TextView.class);
    target.itemImlAuthorTv = Utils.findRequiredViewAsType(source, R.id.item_iml_author_tv, "field 'itemImlAuthorTv'", TextView.class);
    target.itemImlUsedTv = Utils.findRequiredViewAsType(source, R.id.item_iml_used_tv, "field 'itemImlUsedTv'", TextView.class);
    target.itemImlLl = Utils.findRequiredViewAsType(source, R.id.item_iml_ll, "field 'itemImlLl'", LinearLayout.class);
    target.itemImlContentLl = Utils.findRequiredViewAsType(source, R.id.item_iml_content_ll, "field 'itemImlContentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AudioListAdapter.AudioListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind fails at the null check instead of writing
    // to a released holder.
    this.target = null;

    target.itemImlRiv = null;
    target.itemImlPlayAudioRb = null;
    target.itemImlMusicNameTv = null;
    target.itemImlAuthorTimeTv = null;
    target.itemImlAuthorTv = null;
    target.itemImlUsedTv = null;
    target.itemImlLl = null;
    target.itemImlContentLl = null;
  }
}
