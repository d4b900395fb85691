/*
 * Lists animal sounds as tappable rows and marks at most one of them as playing. The caller fills
 * the list with setSounds and registers a listener with setListener. A tap runs selectSound, which
 * clears isPlay on every bean, sets it on the tapped bean, redraws the list and passes that bean
 * to the listener. onBindViewHolder reads isPlay to choose the highlighted or outlined background
 * and the play or pause icon.
 */
package com.elsarix.ocuc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.pet.model.AnimalSounds;
import you.yylxtour.xing.R;

import java.util.ArrayList;
import java.util.List;

import app.usercenter.ClickUtils;

import app.annotations.UiAnnotation;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.ViewHolder> {
    /**
     * Public backing list; setSounds replaces its contents in place, so the list object itself
     * never changes.
     */
    public List<AnimalSounds.AnimalSoundBean.SoundBean> sounds = new ArrayList<>();
    private OnSoundSelectedListener listener;

    public void setListener(OnSoundSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given elements, so later adds or removes on the caller's list do not change the
     * adapter.
     */
    public void setSounds(List<AnimalSounds.AnimalSoundBean.SoundBean> sanilist) {
        sounds.clear();
        sounds.addAll(sanilist);
        notifyDataSetChanged();
    }

    @UiAnnotation
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@UiAnnotation @NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_pet_sound, parent, false));
    }

    @Override
    public void onBindViewHolder(@UiAnnotation @NonNull ViewHolder holder, int position) {
        AnimalSounds.AnimalSoundBean.SoundBean bean = sounds.get(position);
        // Names longer than four characters get 14sp text and shorter ones 18sp, so a five-letter
        // name gets 14. Both branches set a size because recycled rows keep their old one.
        if (bean.soundName.length() > 4) {
            holder.title.setTextSize(14);
        } else {
            holder.title.setTextSize(18);
        }
        holder.title.setText(bean.soundName);
        // Both states set the background and the icon so that a recycled row never keeps the look
        // of its previous bean.
        if (bean.isPlay) {
            holder.itemView.setBackgroundResource(R.drawable.shape_22dp_ffce70_bg);
            holder.icon.setImageResource(R.mipmap.ic_sound_play);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_22dp_black_storke_bg);
            holder.icon.setImageResource(R.mipmap.ic_sound_pause);
        }

        // The listener is attached again on every bind, so it always refers to the bean now shown
        // in this row.
        ClickUtils.setThrottledClickListener(holder.itemView, () -> {
            selectSound(bean);
        });
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;

        public ViewHolder(@UiAnnotation @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageIv);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * A full redraw is needed because the row that was playing before may be anywhere in the list.
     * The listener must be set before the first tap because it is called directly.
     */
    private void selectSound(AnimalSounds.AnimalSoundBean.SoundBean sound) {
        for (AnimalSounds.AnimalSoundBean.SoundBean item : sounds) {
            item.isPlay = false;
        }
        sound.isPlay = true;
        notifyDataSetChanged();
        listener.onSoundSelected(sound);
    }

    public interface OnSoundSelectedListener {
        void onSoundSelected(AnimalSounds.AnimalSoundBean.SoundBean sound);
    }
}
