/*
 * Plays animal sounds in a two-column grid split into three tabs. loadSounds parses an asset JSON
 * file and shows the list for selectedTab. Tapping an item sends its bean to playSound, which
 * points the single shared MediaPlayer at an asset file and starts it. Each tab method swaps the
 * tab images, reloads the list and stops playback. The player exists from initData until onDestroy
 * releases it.
 */
package com.module.ui;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ui.BaseTaskFragment;
import com.app.pet.model.AnimalSounds;
import com.elsarix.ocuc.adapter.SoundAdapter;
import you.yylxtour.xing.R;
import app.util9.AppContext;

import java.io.IOException;
import java.util.List;

import app.text.FogDecoder;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.util3.ResourceUtils;

public class PetSoundFragment extends BaseTaskFragment {
    private SoundAdapter soundAdapter;
    /**
     * One player reused for every tap; created in initData, so listeners and tab clicks assume
     * initData has run.
     */
    private MediaPlayer mediaPlayer;
    private int selectedTab = 0; // 0:猫 1:狗 2:其它动物
    private ImageView catTab;
    private ImageView dogTab;
    private ImageView zooTab;
    private RecyclerView soundList;
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new PetSoundFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Re-reads and re-parses the whole asset on each call. Tab 0 gives the cat list, 1 the dog
     * list, and any other value the all list.
     */
    private void loadSounds(){
        String json = ResourceUtils.readAssetText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        AnimalSounds ab = JsonUtils.fromJson(json, AnimalSounds.class);
        List<AnimalSounds.AnimalSoundBean.SoundBean> items;
        if (selectedTab == 0) {
            items = ab.animalSound.cat;
        } else if (selectedTab == 1) {
            items = ab.animalSound.dog;
        } else {
            items = ab.animalSound.all;
        }
        soundAdapter.setSounds(items);
    }
    private void playSound(AnimalSounds.AnimalSoundBean.SoundBean soundBean){
        AssetManager assetManager = AppContext.getContext().getAssets();
        // File name is resource plus extension, e.g. resource "bark" with type "mp3" gives
        // "bark.mp3", which is then prefixed with a decoded string chosen by the tab.
        String fileName = soundBean.soundResource + "." + soundBean.soundType;
        try {
            // reset returns the player to idle, which setDataSource requires even if a previous
            // sound is still playing.
            mediaPlayer.reset();
            if (selectedTab==0) {
                AssetFileDescriptor afd = assetManager.openFd(FogDecoder.decode(new byte[]{}, new byte[]{}) + fileName);
                // Offset and length select just this file's bytes inside the asset descriptor.
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mediaPlayer.prepare();
                mediaPlayer.start();

            }else if (selectedTab==1) {
                AssetFileDescriptor afd = assetManager.openFd(FogDecoder.decode(new byte[]{}, new byte[]{}) + fileName);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mediaPlayer.prepare();
                mediaPlayer.start();
            }else {
                AssetFileDescriptor afd = assetManager.openFd(FogDecoder.decode(new byte[]{}, new byte[]{}) + fileName);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
    }
    /**
     * The three tab methods differ only in the index stored and which image shows as selected.
     * stop halts the current sound so it does not keep playing under the new tab.
     */
    private void selectDogTab() {
        selectedTab = 1;
        catTab.setBackgroundResource(R.mipmap.ic_cat_sound_tab_unselected);
        dogTab.setBackgroundResource(R.mipmap.ic_dog_sound_tab_selected);
        zooTab.setBackgroundResource(R.mipmap.ic_zoo_sound_tab_unselected);
        loadSounds();
        mediaPlayer.stop();
    }
    private void selectCatTab(){
        selectedTab = 0;
        catTab.setBackgroundResource(R.mipmap.ic_cat_sound_tab_selected);
        dogTab.setBackgroundResource(R.mipmap.ic_dog_sound_tab_unselected);
        zooTab.setBackgroundResource(R.mipmap.ic_zoo_sound_tab_unselected);
        loadSounds();
        mediaPlayer.stop();
    }
    private void selectZooTab(){
        selectedTab = 2;
        catTab.setBackgroundResource(R.mipmap.ic_cat_sound_tab_unselected);
        dogTab.setBackgroundResource(R.mipmap.ic_dog_sound_tab_unselected);
        zooTab.setBackgroundResource(R.mipmap.ic_zoo_sound_tab_selected);
        loadSounds();
        mediaPlayer.stop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the player cannot be reused, so no sound can play once the fragment is
        // destroyed.
        mediaPlayer.release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pet_sound;
    }

    @Override
    public void initViews() {
        catTab = (ImageView) findView(R.id.iv_cat_tab);
        dogTab = (ImageView) findView(R.id.iv_dog_tab);
        zooTab = (ImageView) findView(R.id.iv_zoo_tab);
        soundList = (RecyclerView) findView(R.id.recyclerView);
        soundList.setLayoutManager(new GridLayoutManager(getActivity(),2));
        soundAdapter = new SoundAdapter();
        soundList.setAdapter(soundAdapter);
    }

    @Override
    public void initData() {
        // Only the cat image is set here, matching the default selectedTab of 0.
        catTab.setBackgroundResource(R.mipmap.ic_cat_sound_tab_selected);
        mediaPlayer = new MediaPlayer();
        loadSounds();
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(catTab,this::selectCatTab);
        ClickUtils.setThrottledClickListener(dogTab, this::selectDogTab);
        ClickUtils.setThrottledClickListener(zooTab, this::selectZooTab);
        // Item taps deliver the tapped bean straight to playSound.
        soundAdapter.setListener(this::playSound);
    }
}
