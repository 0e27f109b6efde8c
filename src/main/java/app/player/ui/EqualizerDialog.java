/*
 * Dialog fragment that lets the user tune an Android Equalizer, BassBoost and Virtualizer plus the
 * music-stream volume, and keeps each choice in AppSettings preferences. The five-argument
 * constructor hands in the effect objects and settings. onAttach, onCreate and onCreateView then
 * capture the host as a ToggleListener, build the preset adapter, inflate three included bindings,
 * size and fill the sliders, and attach listeners last. Band slider drags flow through
 * onProgressChanged into applyBandLevel, which sets the level and stores the slider position. A
 * preset pick either loads that preset and mirrors it with syncBandSlidersWithEqualizer, or
 * reloads stored positions with restoreBandSliders.
 */
package app.player.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.brilaza.nextplayer.R;

import app.support.AppUtils;

import app.ui.binding.EqualizerBinding;
import app.ui.binding.FiveBandEqualizerBinding;
import app.ui.binding.SpinnerSwitchBinding;
import app.ui.binding.ThreeSeekBarBinding;

import app.logging.Preconditions;

import config.AppSettings;
import config.SettingsWriter;

import audio.VolumeUtils;

/**
 * Besides hosting the dialog, the class is the SeekBar listener for the five band sliders; the
 * bass, virtualizer and volume sliders get anonymous listeners inside onCreateView. All fields are
 * public and are read afresh at every use. Each read is guarded by a null check that ends the call
 * with an exception, so a method that runs before its fields are set fails rather than silently
 * skipping work.
 */
public final class EqualizerDialog extends AbstractHiltFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Zero plays two roles: the default slider position returned for a playerEqBandLvl key that
     * was never stored, and the spinner position onProgressChanged selects after a manual band
     * drag. Changing the value changes both uses together.
     */
    public static final int INITIAL_BAND = 0;
    /**
     * Drives the STREAM_MUSIC volume slider. It is checked with checkNotNull rather than
     * throwUninitialized, and onConfigurationChanged passes it on without any check.
     */
    public AudioManager audioManager;
    /**
     * BassBoost whose strength follows the bass slider. Its listener checks it for null on each
     * change, so a null here only surfaces once that slider moves.
     */
    public BassBoost bassBoost;
    /**
     * Bindings band0 to band4 stand for equalizer bands 0 to 4, both as applyBandLevel's index and
     * as the playerEqBandLvl key suffix. Like the other two bindings, it stays null until
     * onCreateView assigns it.
     */
    public FiveBandEqualizerBinding bodyBinding;
    /**
     * Holds the preset spinner and the enable switch. Both are read again in the item listener and
     * in onProgressChanged, long after onCreateView returns.
     */
    public SpinnerSwitchBinding headBinding;
    /**
     * Equalizer shared by applyBandLevel, syncBandSlidersWithEqualizer, the preset listener and
     * onCreateView, where its level range sizes the band sliders. It is passed on unchanged when
     * the dialog is rebuilt.
     */
    public Equalizer equalizer;
    /**
     * Holds the host activity from onAttach until onDetach resets it to null, so any code that
     * uses it has to cope with null outside that window.
     */
    public ToggleListener listener;
    /**
     * Created in onCreate. onCreateView hands it to the spinner, which works because a fragment's
     * onCreate runs before its onCreateView.
     */
    public ArrayAdapter<String> presetAdapter;
    /**
     * Every persisted value goes through settings.preferences via SettingsWriter.writeInt. This
     * object is therefore the store that restoreBandSliders and the getters used in onCreateView
     * read back from.
     */
    public AppSettings settings;
    /**
     * Holds the volume, virtualizer and bass sliders. Only the volume maximum comes from the
     * device; the two strength sliders are fixed at 1000.
     */
    public ThreeSeekBarBinding tailBinding;
    /**
     * Virtualizer whose strength follows the virtualizer slider, handled the same way as
     * bassBoost.
     */
    public Virtualizer virtualizer;

    /**
     * Applies a band slider position to the equalizer and remembers it. i is the band index and i2
     * the slider progress. The progress goes through AppUtils.encodeOffset before setBandLevel,
     * and the raw progress is written to the matching playerEqBandLvl key. Example: band 2 dragged
     * to 1800 calls setBandLevel(2, encodeOffset(1800)) and stores 1800 under playerEqBandLvl2.
     */
    public final void applyBandLevel(int i, int i2) {
        // Only the equalizer receives the converted value. The preferences get i2 unchanged, so
        // what is stored is a slider position that restoreBandSliders can pass straight to
        // setProgress without converting back.
        short encodeOffset = AppUtils.encodeOffset(i2);
        Equalizer equalizer = this.equalizer;
        // With no equalizer, nothing is applied or stored, and control drops to the exception at
        // the end of the method.
        if (equalizer != null) {
            equalizer.setBandLevel((short) i, encodeOffset);
            // Each band has its own key. setBandLevel has already run by the time a key is chosen,
            // so an index outside 0 to 4 still reaches the equalizer but leaves the preferences
            // untouched.
            if (i == 0) {
                AppSettings appSettings = this.settings;
                if (appSettings != null) {
                    SettingsWriter.writeInt(appSettings.preferences, "playerEqBandLvl0", i2);
                    return;
                } else {
                    // Whether or not throwUninitialized returns, throw null raises a
                    // NullPointerException, so a missing settings object always ends the call with
                    // an exception. The band level has already been set on the equalizer before
                    // this point. The same check-then-throw pattern recurs throughout the class,
                    // each time naming the field that was null.
                    Preconditions.throwUninitialized("settings");
                    throw null;
                }
            } else if (i == 1) {
                AppSettings appSettings2 = this.settings;
                if (appSettings2 != null) {
                    SettingsWriter.writeInt(appSettings2.preferences, "playerEqBandLvl1", i2);
                    return;
                } else {
                    Preconditions.throwUninitialized("settings");
                    throw null;
                }
            } else if (i == 2) {
                AppSettings appSettings3 = this.settings;
                if (appSettings3 != null) {
                    SettingsWriter.writeInt(appSettings3.preferences, "playerEqBandLvl2", i2);
                    return;
                } else {
                    Preconditions.throwUninitialized("settings");
                    throw null;
                }
            } else if (i == 3) {
                AppSettings appSettings4 = this.settings;
                if (appSettings4 != null) {
                    SettingsWriter.writeInt(appSettings4.preferences, "playerEqBandLvl3", i2);
                    return;
                } else {
                    Preconditions.throwUninitialized("settings");
                    throw null;
                }
            } else if (i != 4) {
                return;
            } else {
                AppSettings appSettings5 = this.settings;
                if (appSettings5 != null) {
                    SettingsWriter.writeInt(appSettings5.preferences, "playerEqBandLvl4", i2);
                    return;
                } else {
                    Preconditions.throwUninitialized("settings");
                    throw null;
                }
            }
        }
        // Reached only when equalizer is null, before any level is applied.
        Preconditions.throwUninitialized("equalizer");
        throw null;
    }

    /**
     * Moves the five band sliders to the equalizer's live levels, converting each getBandLevel
     * result with AppUtils.decodeOffset. Bands 0 to 4 are read unconditionally, so the equalizer
     * must report at least five bands. These setProgress calls are not user changes, so
     * onProgressChanged receives fromUser false and neither reapplies nor stores them. The
     * equalizer and the preferences are left exactly as they were.
     */
    public final void syncBandSlidersWithEqualizer() {
        FiveBandEqualizerBinding fiveBandEqualizerBinding = this.bodyBinding;
        if (fiveBandEqualizerBinding != null) {
            SeekBar seekBar2 = fiveBandEqualizerBinding.band0;
            Equalizer equalizer = this.equalizer;
            if (equalizer != null) {
                // Progress is limited to the slider's maximum, so the result is only meaningful
                // after onCreateView has run the setMax calls.
                seekBar2.setProgress(AppUtils.decodeOffset(equalizer.getBandLevel((short) 0)));
                FiveBandEqualizerBinding fiveBandEqualizerBinding2 = this.bodyBinding;
                if (fiveBandEqualizerBinding2 != null) {
                    SeekBar seekBar3 = fiveBandEqualizerBinding2.band1;
                    Equalizer equalizer2 = this.equalizer;
                    if (equalizer2 != null) {
                        seekBar3.setProgress(AppUtils.decodeOffset(equalizer2.getBandLevel((short) 1)));
                        FiveBandEqualizerBinding fiveBandEqualizerBinding3 = this.bodyBinding;
                        if (fiveBandEqualizerBinding3 != null) {
                            SeekBar seekBar4 = fiveBandEqualizerBinding3.band2;
                            Equalizer equalizer3 = this.equalizer;
                            if (equalizer3 != null) {
                                seekBar4.setProgress(AppUtils.decodeOffset(equalizer3.getBandLevel((short) 2)));
                                FiveBandEqualizerBinding fiveBandEqualizerBinding4 = this.bodyBinding;
                                if (fiveBandEqualizerBinding4 != null) {
                                    SeekBar seekBar5 = fiveBandEqualizerBinding4.band3;
                                    Equalizer equalizer4 = this.equalizer;
                                    if (equalizer4 != null) {
                                        seekBar5.setProgress(AppUtils.decodeOffset(equalizer4.getBandLevel((short) 3)));
                                        FiveBandEqualizerBinding fiveBandEqualizerBinding5 = this.bodyBinding;
                                        if (fiveBandEqualizerBinding5 != null) {
                                            SeekBar seekBar6 = fiveBandEqualizerBinding5.band4;
                                            Equalizer equalizer5 = this.equalizer;
                                            if (equalizer5 != null) {
                                                seekBar6.setProgress(AppUtils.decodeOffset(equalizer5.getBandLevel((short) 4)));
                                                return;
                                            }
                                            // Each band re-reads bodyBinding and equalizer. If one
                                            // turns null part-way, the sliders handled before that
                                            // point keep their new positions when the exception is
                                            // thrown.
                                            Preconditions.throwUninitialized("equalizer");
                                            throw null;
                                        }
                                        Preconditions.throwUninitialized("body");
                                        throw null;
                                    }
                                    Preconditions.throwUninitialized("equalizer");
                                    throw null;
                                }
                                Preconditions.throwUninitialized("body");
                                throw null;
                            }
                            Preconditions.throwUninitialized("equalizer");
                            throw null;
                        }
                        Preconditions.throwUninitialized("body");
                        throw null;
                    }
                    Preconditions.throwUninitialized("equalizer");
                    throw null;
                }
                Preconditions.throwUninitialized("body");
                throw null;
            }
            Preconditions.throwUninitialized("equalizer");
            throw null;
        }
        Preconditions.throwUninitialized("body");
        throw null;
    }

    /**
     * Puts the band sliders back at the positions stored under playerEqBandLvl0 to
     * playerEqBandLvl4, using INITIAL_BAND (0) for a band never stored. Only the sliders move: the
     * equalizer keeps its current levels, and because these are code-driven changes,
     * onProgressChanged ignores them. The bands are visited as 0, 2, 1, 4, 3. Each step reads only
     * its own key, so the order matters only when a null field stops the walk part-way.
     */
    public final void restoreBandSliders() {
        FiveBandEqualizerBinding fiveBandEqualizerBinding = this.bodyBinding;
        if (fiveBandEqualizerBinding != null) {
            SeekBar seekBar = fiveBandEqualizerBinding.band0;
            AppSettings appSettings = this.settings;
            if (appSettings != null) {
                // Stored values are slider positions written by applyBandLevel or by the snapshot
                // in onProgressChanged, so no conversion is needed here. Example: playerEqBandLvl0
                // holding 1800 puts band0 at 1800, provided its maximum is at least that.
                seekBar.setProgress(appSettings.preferences.getInt("playerEqBandLvl0", INITIAL_BAND));
                FiveBandEqualizerBinding fiveBandEqualizerBinding2 = this.bodyBinding;
                if (fiveBandEqualizerBinding2 != null) {
                    SeekBar seekBar2 = fiveBandEqualizerBinding2.band2;
                    AppSettings appSettings2 = this.settings;
                    if (appSettings2 != null) {
                        seekBar2.setProgress(appSettings2.preferences.getInt("playerEqBandLvl2", INITIAL_BAND));
                        FiveBandEqualizerBinding fiveBandEqualizerBinding3 = this.bodyBinding;
                        if (fiveBandEqualizerBinding3 != null) {
                            SeekBar seekBar3 = fiveBandEqualizerBinding3.band1;
                            AppSettings appSettings3 = this.settings;
                            if (appSettings3 != null) {
                                seekBar3.setProgress(appSettings3.preferences.getInt("playerEqBandLvl1", INITIAL_BAND));
                                FiveBandEqualizerBinding fiveBandEqualizerBinding4 = this.bodyBinding;
                                if (fiveBandEqualizerBinding4 != null) {
                                    SeekBar seekBar4 = fiveBandEqualizerBinding4.band4;
                                    AppSettings appSettings4 = this.settings;
                                    if (appSettings4 != null) {
                                        seekBar4.setProgress(appSettings4.preferences.getInt("playerEqBandLvl4", INITIAL_BAND));
                                        FiveBandEqualizerBinding fiveBandEqualizerBinding5 = this.bodyBinding;
                                        if (fiveBandEqualizerBinding5 != null) {
                                            SeekBar seekBar5 = fiveBandEqualizerBinding5.band3;
                                            AppSettings appSettings5 = this.settings;
                                            if (appSettings5 != null) {
                                                seekBar5.setProgress(appSettings5.preferences.getInt("playerEqBandLvl3", INITIAL_BAND));
                                                return;
                                            }
                                            Preconditions.throwUninitialized("settings");
                                            throw null;
                                        }
                                        Preconditions.throwUninitialized("body");
                                        throw null;
                                    }
                                    Preconditions.throwUninitialized("settings");
                                    throw null;
                                }
                                Preconditions.throwUninitialized("body");
                                throw null;
                            }
                            Preconditions.throwUninitialized("settings");
                            throw null;
                        }
                        Preconditions.throwUninitialized("body");
                        throw null;
                    }
                    Preconditions.throwUninitialized("settings");
                    throw null;
                }
                Preconditions.throwUninitialized("body");
                throw null;
            }
            Preconditions.throwUninitialized("settings");
            throw null;
        }
        Preconditions.throwUninitialized("body");
        throw null;
    }

    /**
     * Leaves every effect, manager and settings field null. An instance built this way stops in
     * onCreateView at the equalizer check with an exception, so a dialog that is actually shown
     * needs the five-argument constructor.
     */
    public EqualizerDialog() {
    }

    /**
     * Builds and fills the dialog's views in a fixed order. It inflates and caches the three
     * bindings, attaches the preset adapter and sets every slider maximum. It then restores the
     * spinner, switch and slider values, disables the effect controls if the equalizer is off, and
     * only then attaches listeners. Setting values before listeners means restoring the screen
     * neither reapplies effects nor rewrites preferences. Setting maximums before values keeps
     * progress from being cut at the default maximum.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Preconditions.checkParameterNotNull(layoutInflater, "inflater");
        // The superclass result is discarded; the view returned is the one inflated below.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false, so the container only supplies layout parameters, and the
        // returned root is handed back for the fragment to attach.
        EqualizerBinding inflate = (EqualizerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_equalizer, viewGroup, false, null);
        Preconditions.checkNotNullWithMessage(inflate, "inflate(inflater, container, false)");
        // The included layouts are cached in fields so the listeners and the other methods can
        // reach them after this method returns.
        SpinnerSwitchBinding spinnerSwitchBinding = inflate.headInclude;
        Preconditions.checkNotNullWithMessage(spinnerSwitchBinding, "binding.equalizerHead");
        this.headBinding = spinnerSwitchBinding;
        FiveBandEqualizerBinding fiveBandEqualizerBinding = inflate.bodyInclude;
        Preconditions.checkNotNullWithMessage(fiveBandEqualizerBinding, "binding.equalizerBody");
        this.bodyBinding = fiveBandEqualizerBinding;
        ThreeSeekBarBinding threeSeekBarBinding = inflate.tailInclude;
        Preconditions.checkNotNullWithMessage(threeSeekBarBinding, "binding.equalizerTail");
        this.tailBinding = threeSeekBarBinding;
        SpinnerSwitchBinding spinnerSwitchBinding2 = this.headBinding;
        if (spinnerSwitchBinding2 == null) {
            Preconditions.throwUninitialized("head");
            throw null;
        }
        // presetAdapter was built in onCreate, which the fragment lifecycle runs before this
        // method; the spinner items come from the preset_list array.
        spinnerSwitchBinding2.presetSpinner.setAdapter(this.presetAdapter);
        Equalizer equalizer = this.equalizer;
        if (equalizer == null) {
            Preconditions.throwUninitialized("equalizer");
            throw null;
        }
        // Sliders cover the whole band level range, from the lowest to the highest level
        int i2 = equalizer.getBandLevelRange()[1] * 2;
        // Only the upper bound of the {min, max} millibel range is read, and it is doubled.
        // Example: a range of {-1500, 1500} gives each slider 0 to 3000. That span equals the full
        // range when the lower bound is the negative of the upper. All five sliders share this
        // maximum because getBandLevelRange gives one range for every band.
        FiveBandEqualizerBinding fiveBandEqualizerBinding2 = this.bodyBinding;
        if (fiveBandEqualizerBinding2 != null) {
            fiveBandEqualizerBinding2.band0.setMax(i2);
            FiveBandEqualizerBinding fiveBandEqualizerBinding3 = this.bodyBinding;
            if (fiveBandEqualizerBinding3 != null) {
                fiveBandEqualizerBinding3.band1.setMax(i2);
                FiveBandEqualizerBinding fiveBandEqualizerBinding4 = this.bodyBinding;
                if (fiveBandEqualizerBinding4 != null) {
                    fiveBandEqualizerBinding4.band2.setMax(i2);
                    FiveBandEqualizerBinding fiveBandEqualizerBinding5 = this.bodyBinding;
                    if (fiveBandEqualizerBinding5 != null) {
                        fiveBandEqualizerBinding5.band3.setMax(i2);
                        FiveBandEqualizerBinding fiveBandEqualizerBinding6 = this.bodyBinding;
                        if (fiveBandEqualizerBinding6 != null) {
                            fiveBandEqualizerBinding6.band4.setMax(i2);
                            ThreeSeekBarBinding threeSeekBarBinding2 = this.tailBinding;
                            if (threeSeekBarBinding2 != null) {
                                SeekBar seekBar = threeSeekBarBinding2.volumeSeekBar;
                                AudioManager audioManager = this.audioManager;
                                Preconditions.checkNotNull(audioManager);
                                // The volume slider uses the device's own STREAM_MUSIC step count,
                                // so progress can be passed to setStreamVolume unchanged. Example:
                                // a device reporting 15 steps gives the slider 0 to 15, and
                                // progress 7 is sent as index 7.
                                seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                                ThreeSeekBarBinding threeSeekBarBinding3 = this.tailBinding;
                                if (threeSeekBarBinding3 != null) {
                                    // 1000 is the top of the strength scale that
                                    // BassBoost.setStrength and Virtualizer.setStrength accept, so
                                    // progress from these two sliders is passed on as a short
                                    // without scaling.
                                    threeSeekBarBinding3.virtualizerSeekBar.setMax(1000);
                                    ThreeSeekBarBinding threeSeekBarBinding4 = this.tailBinding;
                                    if (threeSeekBarBinding4 != null) {
                                        threeSeekBarBinding4.bassSeekBar.setMax(1000);
                                        SpinnerSwitchBinding spinnerSwitchBinding3 = this.headBinding;
                                        if (spinnerSwitchBinding3 == null) {
                                            Preconditions.throwUninitialized("head");
                                            throw null;
                                        }
                                        Spinner spinner = spinnerSwitchBinding3.presetSpinner;
                                        AppSettings appSettings = this.settings;
                                        if (appSettings != null) {
                                            // The spinner is put at the position getPresetIndex
                                            // reports. The item listener stores raw spinner
                                            // positions, leading non-preset entry included, under
                                            // playerPresetValue.
                                            spinner.setSelection(appSettings.getPresetIndex());
                                            SpinnerSwitchBinding spinnerSwitchBinding4 = this.headBinding;
                                            if (spinnerSwitchBinding4 == null) {
                                                Preconditions.throwUninitialized("head");
                                                throw null;
                                            }
                                            // Switch state comes from isEqualizerEnabled, while
                                            // the slider source just below depends on
                                            // isEqualizerActive; these are two separate settings
                                            // reads.
                                            SwitchCompat switchCompat = spinnerSwitchBinding4.stateSwitch;
                                            AppSettings appSettings2 = this.settings;
                                            if (appSettings2 != null) {
                                                // The switch shows the stored enabled state. Its
                                                // listener is attached further down, so this
                                                // setChecked does not reach EnableToggleListener.
                                                switchCompat.setChecked(appSettings2.isEqualizerEnabled());
                                                AppSettings appSettings3 = this.settings;
                                                if (appSettings3 != null) {
                                                    // An active equalizer shows its live band levels.
                                                    // Otherwise the stored slider positions are shown
                                                    // and the equalizer is left as it is. Both paths
                                                    // rely on the setMax calls above having already run,
                                                    // since progress beyond the maximum would be cut.
                                                    if (appSettings3.isEqualizerActive()) {
                                                        syncBandSlidersWithEqualizer();
                                                    } else {
                                                        restoreBandSliders();
                                                    }
                                                    ThreeSeekBarBinding threeSeekBarBinding5 = this.tailBinding;
                                                    if (threeSeekBarBinding5 != null) {
                                                        SeekBar seekBar2 = threeSeekBarBinding5.bassSeekBar;
                                                        AppSettings appSettings4 = this.settings;
                                                        if (appSettings4 != null) {
                                                            // Bass and virtualizer strengths come from settings
                                                            // rather than from the effects themselves. They are
                                                            // set while no listener is attached, so neither
                                                            // effect is touched and nothing is rewritten here.
                                                            seekBar2.setProgress(appSettings4.getBassStrength());
                                                            ThreeSeekBarBinding threeSeekBarBinding6 = this.tailBinding;
                                                            if (threeSeekBarBinding6 != null) {
                                                                SeekBar seekBar3 = threeSeekBarBinding6.virtualizerSeekBar;
                                                                AppSettings appSettings5 = this.settings;
                                                                if (appSettings5 != null) {
                                                                    seekBar3.setProgress(appSettings5.getVirtualizerStrength());
                                                                    ThreeSeekBarBinding threeSeekBarBinding7 = this.tailBinding;
                                                                    if (threeSeekBarBinding7 != null) {
                                                                        SeekBar seekBar4 = threeSeekBarBinding7.volumeSeekBar;
                                                                        AudioManager audioManager2 = this.audioManager;
                                                                        Preconditions.checkNotNull(audioManager2);
                                                                        // The volume slider reflects the current system
                                                                        // level through VolumeUtils, not the value the
                                                                        // volume listener stores in preferences.
                                                                        seekBar4.setProgress(VolumeUtils.getVolume(audioManager2));
                                                                        AppSettings appSettings6 = this.settings;
                                                                        if (appSettings6 != null) {
                                                                            // When the equalizer is disabled, the preset
                                                                            // spinner, all five bands and both strength sliders
                                                                            // are disabled. The volume slider and the switch
                                                                            // stay enabled, so volume can still be changed and
                                                                            // the equalizer turned back on.
                                                                            if (!appSettings6.isEqualizerEnabled()) {
                                                                                SpinnerSwitchBinding spinnerSwitchBinding5 = this.headBinding;
                                                                                if (spinnerSwitchBinding5 == null) {
                                                                                    Preconditions.throwUninitialized("head");
                                                                                    throw null;
                                                                                }
                                                                                // Only the enabled state changes; the disabled
                                                                                // controls still show the values restored above.
                                                                                spinnerSwitchBinding5.presetSpinner.setEnabled(false);
                                                                                FiveBandEqualizerBinding fiveBandEqualizerBinding7 = this.bodyBinding;
                                                                                if (fiveBandEqualizerBinding7 != null) {
                                                                                    fiveBandEqualizerBinding7.band0.setEnabled(false);
                                                                                    FiveBandEqualizerBinding fiveBandEqualizerBinding8 = this.bodyBinding;
                                                                                    if (fiveBandEqualizerBinding8 != null) {
                                                                                        fiveBandEqualizerBinding8.band1.setEnabled(false);
                                                                                        FiveBandEqualizerBinding fiveBandEqualizerBinding9 = this.bodyBinding;
                                                                                        if (fiveBandEqualizerBinding9 != null) {
                                                                                            fiveBandEqualizerBinding9.band2.setEnabled(false);
                                                                                            FiveBandEqualizerBinding fiveBandEqualizerBinding10 = this.bodyBinding;
                                                                                            if (fiveBandEqualizerBinding10 != null) {
                                                                                                fiveBandEqualizerBinding10.band3.setEnabled(false);
                                                                                                FiveBandEqualizerBinding fiveBandEqualizerBinding11 = this.bodyBinding;
                                                                                                if (fiveBandEqualizerBinding11 != null) {
                                                                                                    fiveBandEqualizerBinding11.band4.setEnabled(false);
                                                                                                    ThreeSeekBarBinding threeSeekBarBinding8 = this.tailBinding;
                                                                                                    if (threeSeekBarBinding8 != null) {
                                                                                                        threeSeekBarBinding8.bassSeekBar.setEnabled(false);
                                                                                                        ThreeSeekBarBinding threeSeekBarBinding9 = this.tailBinding;
                                                                                                        if (threeSeekBarBinding9 != null) {
                                                                                                            threeSeekBarBinding9.virtualizerSeekBar.setEnabled(false);
                                                                                                        } else {
                                                                                                            Preconditions.throwUninitialized("tail");
                                                                                                            throw null;
                                                                                                        }
                                                                                                    } else {
                                                                                                        Preconditions.throwUninitialized("tail");
                                                                                                        throw null;
                                                                                                    }
                                                                                                } else {
                                                                                                    Preconditions.throwUninitialized("body");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                Preconditions.throwUninitialized("body");
                                                                                                throw null;
                                                                                            }
                                                                                        } else {
                                                                                            Preconditions.throwUninitialized("body");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Preconditions.throwUninitialized("body");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Preconditions.throwUninitialized("body");
                                                                                    throw null;
                                                                                }
                                                                            }
                                                                            // From here on, the listeners are attached. Each
                                                                            // band slider uses this fragment's
                                                                            // onProgressChanged, which tells the bands apart by
                                                                            // view id.
                                                                            FiveBandEqualizerBinding fiveBandEqualizerBinding12 = this.bodyBinding;
                                                                            if (fiveBandEqualizerBinding12 != null) {
                                                                                fiveBandEqualizerBinding12.band0.setOnSeekBarChangeListener(this);
                                                                                FiveBandEqualizerBinding fiveBandEqualizerBinding13 = this.bodyBinding;
                                                                                if (fiveBandEqualizerBinding13 != null) {
                                                                                    fiveBandEqualizerBinding13.band1.setOnSeekBarChangeListener(this);
                                                                                    FiveBandEqualizerBinding fiveBandEqualizerBinding14 = this.bodyBinding;
                                                                                    if (fiveBandEqualizerBinding14 != null) {
                                                                                        fiveBandEqualizerBinding14.band2.setOnSeekBarChangeListener(this);
                                                                                        FiveBandEqualizerBinding fiveBandEqualizerBinding15 = this.bodyBinding;
                                                                                        if (fiveBandEqualizerBinding15 != null) {
                                                                                            fiveBandEqualizerBinding15.band3.setOnSeekBarChangeListener(this);
                                                                                            FiveBandEqualizerBinding fiveBandEqualizerBinding16 = this.bodyBinding;
                                                                                            if (fiveBandEqualizerBinding16 != null) {
                                                                                                fiveBandEqualizerBinding16.band4.setOnSeekBarChangeListener(this);
                                                                                                ThreeSeekBarBinding threeSeekBarBinding10 = this.tailBinding;
                                                                                                if (threeSeekBarBinding10 != null) {
                                                                                                    // The bass listener has no fromUser check. Any
                                                                                                    // progress change after this point, whether from the
                                                                                                    // user or from code, sets the BassBoost strength and
                                                                                                    // stores it under playerBassValue. Example: moving
                                                                                                    // to 650 calls setStrength(650) and writes 650.
                                                                                                    threeSeekBarBinding10.bassSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                                                                        @Override
                                                                                                        public void onProgressChanged(SeekBar seekBar5, int i3, boolean z) {
                                                                                                            BassBoost bassBoost;
                                                                                                            AppSettings appSettings7;
                                                                                                            bassBoost = EqualizerDialog.this.bassBoost;
                                                                                                            if (bassBoost != null) {
                                                                                                                // The slider range 0 to 1000 fits a short, so the
                                                                                                                // cast keeps the value intact.
                                                                                                                bassBoost.setStrength((short) i3);
                                                                                                                appSettings7 = EqualizerDialog.this.settings;
                                                                                                                if (appSettings7 != null) {
                                                                                                                    SettingsWriter.writeInt(appSettings7.preferences, "playerBassValue", i3);
                                                                                                                } else {
                                                                                                                    Preconditions.throwUninitialized("settings");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                            } else {
                                                                                                                // A null bassBoost ends the callback before anything
                                                                                                                // is stored.
                                                                                                                Preconditions.throwUninitialized("bassBoost");
                                                                                                                throw null;
                                                                                                            }
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onStartTrackingTouch(SeekBar seekBar5) {
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onStopTrackingTouch(SeekBar seekBar5) {
                                                                                                        }
                                                                                                    });
                                                                                                    ThreeSeekBarBinding threeSeekBarBinding11 = this.tailBinding;
                                                                                                    if (threeSeekBarBinding11 != null) {
                                                                                                        // The virtualizer follows the same pattern: every
                                                                                                        // progress change sets the Virtualizer strength and
                                                                                                        // stores it under playerVirtualizerValue, with no
                                                                                                        // fromUser check.
                                                                                                        threeSeekBarBinding11.virtualizerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                                                                            @Override
                                                                                                            public void onProgressChanged(SeekBar seekBar5, int i3, boolean z) {
                                                                                                                Virtualizer virtualizer;
                                                                                                                AppSettings appSettings7;
                                                                                                                virtualizer = EqualizerDialog.this.virtualizer;
                                                                                                                if (virtualizer != null) {
                                                                                                                    // As with bass, values up to 1000 survive the short
                                                                                                                    // cast unchanged, and a null virtualizer ends the
                                                                                                                    // callback before storing.
                                                                                                                    virtualizer.setStrength((short) i3);
                                                                                                                    appSettings7 = EqualizerDialog.this.settings;
                                                                                                                    if (appSettings7 != null) {
                                                                                                                        SettingsWriter.writeInt(appSettings7.preferences, "playerVirtualizerValue", i3);
                                                                                                                    } else {
                                                                                                                        Preconditions.throwUninitialized("settings");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    Preconditions.throwUninitialized("virtualizer");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onStartTrackingTouch(SeekBar seekBar5) {
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onStopTrackingTouch(SeekBar seekBar5) {
                                                                                                            }
                                                                                                        });
                                                                                                        // The preset listener is attached only after the
                                                                                                        // spinner's stored position has been set above.
                                                                                                        SpinnerSwitchBinding spinnerSwitchBinding6 = this.headBinding;
                                                                                                        if (spinnerSwitchBinding6 != null) {
                                                                                                            // On a preset selection, the spinner position is
                                                                                                            // stored first. Then either the equalizer loads the
                                                                                                            // matching preset and the sliders follow it, or,
                                                                                                            // with the equalizer inactive, the sliders are reset
                                                                                                            // to their stored positions and the equalizer is
                                                                                                            // left as it is.
                                                                                                            spinnerSwitchBinding6.presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                                                                @Override
                                                                                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i3, long j) {
                                                                                                                    // The selected item view goes through the null check
                                                                                                                    // before any preference is written.
                                                                                                                    Preconditions.checkParameterNotNull(view, "view");
                                                                                                                    AppSettings appSettings7 = EqualizerDialog.this.settings;
                                                                                                                    if (appSettings7 != null) {
                                                                                                                        // The raw spinner position is saved before the
                                                                                                                        // equalizer is touched, so it stays saved even if a
                                                                                                                        // later step throws.
                                                                                                                        SettingsWriter.writeInt(appSettings7.preferences, "playerPresetValue", i3);
                                                                                                                        AppSettings appSettings8 = EqualizerDialog.this.settings;
                                                                                                                        if (appSettings8 != null) {
                                                                                                                            // isEqualizerActive decides between driving the
                                                                                                                            // equalizer and only restoring sliders. It is read
                                                                                                                            // at selection time, not cached from onCreateView.
                                                                                                                            if (appSettings8.isEqualizerActive()) {
                                                                                                                                Equalizer equalizer2 = EqualizerDialog.this.equalizer;
                                                                                                                                if (equalizer2 != null) {
                                                                                                                                    // The first spinner entry is not an equalizer preset
                                                                                                                                    equalizer2.usePreset((short) (i3 - 1));
                                                                                                                                    // Example: spinner position 3 loads preset 2. The
                                                                                                                                    // equalizer now holds that preset's band levels, and
                                                                                                                                    // the sliders are moved to match. onProgressChanged
                                                                                                                                    // ignores those moves because they are not user
                                                                                                                                    // changes.
                                                                                                                                    EqualizerDialog.this.syncBandSlidersWithEqualizer();
                                                                                                                                    return;
                                                                                                                                }
                                                                                                                                Preconditions.throwUninitialized("equalizer");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            // Inactive equalizer: no preset is loaded, and the
                                                                                                                            // sliders show the stored band positions.
                                                                                                                            EqualizerDialog.this.restoreBandSliders();
                                                                                                                            return;
                                                                                                                        }
                                                                                                                        Preconditions.throwUninitialized("settings");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    Preconditions.throwUninitialized("settings");
                                                                                                                    throw null;
                                                                                                                }

                                                                                                                // Losing the selection changes neither the equalizer
                                                                                                                // nor the preferences.
                                                                                                                @Override
                                                                                                                public void onNothingSelected(AdapterView<?> adapterView) {
                                                                                                                }
                                                                                                            });
                                                                                                            SpinnerSwitchBinding spinnerSwitchBinding7 = this.headBinding;
                                                                                                            if (spinnerSwitchBinding7 != null) {
                                                                                                                // Reactions to the enable switch are handed to
                                                                                                                // EnableToggleListener, which receives this
                                                                                                                // fragment.
                                                                                                                spinnerSwitchBinding7.stateSwitch.setOnCheckedChangeListener(new EnableToggleListener(this));
                                                                                                                ThreeSeekBarBinding threeSeekBarBinding12 = this.tailBinding;
                                                                                                                if (threeSeekBarBinding12 != null) {
                                                                                                                    // Volume changes act on the system music stream
                                                                                                                    // directly rather than on an audio effect.
                                                                                                                    threeSeekBarBinding12.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                                                                                        @Override
                                                                                                                        public void onProgressChanged(SeekBar seekBar5, int i3, boolean z) {
                                                                                                                            Preconditions.checkParameterNotNull(seekBar5, "seekBar");
                                                                                                                            // Progress 0 is ignored: the stream is not set to 0
                                                                                                                            // and nothing is stored, so the slider cannot mute
                                                                                                                            // the stream, and the stored value keeps its last
                                                                                                                            // nonzero level. Like the bass and virtualizer
                                                                                                                            // listeners, it has no fromUser check.
                                                                                                                            if (i3 > 0) {
                                                                                                                                AudioManager audioManager3 = EqualizerDialog.this.audioManager;
                                                                                                                                Preconditions.checkNotNull(audioManager3);
                                                                                                                                // Music stream, without sound or vibration feedback
                                                                                                                                audioManager3.setStreamVolume(AudioManager.STREAM_MUSIC, i3, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                                                                                                                                AppSettings appSettings7 = EqualizerDialog.this.settings;
                                                                                                                                if (appSettings7 != null) {
                                                                                                                                    // The volume level is kept under the
                                                                                                                                    // playerReverbValue key, while onCreateView takes
                                                                                                                                    // the slider position from the system volume
                                                                                                                                    // instead.
                                                                                                                                    SettingsWriter.writeInt(appSettings7.preferences, "playerReverbValue", i3);
                                                                                                                                } else {
                                                                                                                                    Preconditions.throwUninitialized("settings");
                                                                                                                                    throw null;
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }

                                                                                                                        // Touch start and end only run the parameter check.
                                                                                                                        @Override
                                                                                                                        public void onStartTrackingTouch(SeekBar seekBar5) {
                                                                                                                            Preconditions.checkParameterNotNull(seekBar5, "seekBar");
                                                                                                                        }

                                                                                                                        @Override
                                                                                                                        public void onStopTrackingTouch(SeekBar seekBar5) {
                                                                                                                            Preconditions.checkParameterNotNull(seekBar5, "seekBar");
                                                                                                                        }
                                                                                                                    });
                                                                                                                    // The root of the whole inflated layout is returned,
                                                                                                                    // with every listener already attached.
                                                                                                                    View root = inflate.getRoot();
                                                                                                                    Preconditions.checkNotNullWithMessage(root, "binding.root");
                                                                                                                    return root;
                                                                                                                }
                                                                                                                // Each trailing branch from here down pairs with one
                                                                                                                // of the null checks above and names the binding or
                                                                                                                // field that was still null.
                                                                                                                Preconditions.throwUninitialized("tail");
                                                                                                                throw null;
                                                                                                            }
                                                                                                            Preconditions.throwUninitialized("head");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        Preconditions.throwUninitialized("head");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    Preconditions.throwUninitialized("tail");
                                                                                                    throw null;
                                                                                                }
                                                                                                Preconditions.throwUninitialized("tail");
                                                                                                throw null;
                                                                                            }
                                                                                            Preconditions.throwUninitialized("body");
                                                                                            throw null;
                                                                                        }
                                                                                        Preconditions.throwUninitialized("body");
                                                                                        throw null;
                                                                                    }
                                                                                    Preconditions.throwUninitialized("body");
                                                                                    throw null;
                                                                                }
                                                                                Preconditions.throwUninitialized("body");
                                                                                throw null;
                                                                            }
                                                                            Preconditions.throwUninitialized("body");
                                                                            throw null;
                                                                        }
                                                                        Preconditions.throwUninitialized("settings");
                                                                        throw null;
                                                                    }
                                                                    Preconditions.throwUninitialized("tail");
                                                                    throw null;
                                                                }
                                                                Preconditions.throwUninitialized("settings");
                                                                throw null;
                                                            }
                                                            Preconditions.throwUninitialized("tail");
                                                            throw null;
                                                        }
                                                        Preconditions.throwUninitialized("settings");
                                                        throw null;
                                                    }
                                                    Preconditions.throwUninitialized("tail");
                                                    throw null;
                                                }
                                                Preconditions.throwUninitialized("settings");
                                                throw null;
                                            }
                                            Preconditions.throwUninitialized("settings");
                                            throw null;
                                        }
                                        Preconditions.throwUninitialized("settings");
                                        throw null;
                                    }
                                    Preconditions.throwUninitialized("tail");
                                    throw null;
                                }
                                Preconditions.throwUninitialized("tail");
                                throw null;
                            }
                            Preconditions.throwUninitialized("tail");
                            throw null;
                        }
                        Preconditions.throwUninitialized("body");
                        throw null;
                    }
                    Preconditions.throwUninitialized("body");
                    throw null;
                }
                Preconditions.throwUninitialized("body");
                throw null;
            }
            Preconditions.throwUninitialized("body");
            throw null;
        }
        Preconditions.throwUninitialized("body");
        throw null;
    }

    /**
     * A configuration change rebuilds the dialog instead of adjusting the current one. This
     * instance is dismissed, and a fresh one is shown with the same Equalizer, BassBoost,
     * AudioManager, Virtualizer and AppSettings. Effect state therefore carries over. The views,
     * preset adapter and host listener are rebuilt by the new instance's own lifecycle, and its
     * onCreateView reloads slider values from those objects and the preferences.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Preconditions.checkParameterNotNull(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        // dismiss runs before the null checks, so if one of them throws, this dialog is already
        // being dismissed and no replacement is shown.
        dismiss();
        Equalizer equalizer = this.equalizer;
        if (equalizer != null) {
            BassBoost bassBoost = this.bassBoost;
            if (bassBoost != null) {
                // Unlike the other four dependencies, audioManager is forwarded without a null
                // check.
                AudioManager audioManager = this.audioManager;
                Virtualizer virtualizer = this.virtualizer;
                if (virtualizer != null) {
                    AppSettings appSettings = this.settings;
                    if (appSettings != null) {
                        // The new instance is typed as DialogFragment only for showing. It goes
                        // through the same onAttach, onCreate and onCreateView sequence as this
                        // one.
                        DialogFragment newInstance = new EqualizerDialog(equalizer, bassBoost, audioManager, virtualizer, appSettings);
                        // requireActivity needs this fragment to still be attached. The
                        // replacement is shown through the activity's support fragment manager
                        // under the tag StackEqualizerDialog.
                        newInstance.show(requireActivity().getSupportFragmentManager(), "StackEqualizerDialog");
                        return;
                    }
                    Preconditions.throwUninitialized("settings");
                    throw null;
                }
                Preconditions.throwUninitialized("virtualizer");
                throw null;
            }
            Preconditions.throwUninitialized("bassBoost");
            throw null;
        }
        Preconditions.throwUninitialized("equalizer");
        throw null;
    }

    /**
     * Handles the five band sliders. Only user drags (z true) do anything, so code-driven
     * setProgress calls from restoreBandSliders and syncBandSlidersWithEqualizer pass through
     * silently. With a preset selected, the first drag snapshots all five positions into the
     * playerEqBandLvl keys and moves the spinner to position 0, without applying the dragged band.
     * With position 0 selected, the slider's view id picks the band for applyBandLevel.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Preconditions.checkParameterNotNull(seekBar, "seekBar");
        // Without this guard, syncBandSlidersWithEqualizer would feed each preset level back
        // through applyBandLevel and overwrite the stored positions on every preset change.
        if (z) {
            SpinnerSwitchBinding spinnerSwitchBinding = this.headBinding;
            if (spinnerSwitchBinding != null) {
                // Example: with spinner position 2 selected, dragging band 3 to 1200 stores all
                // five slider positions (band 3 as 1200) and selects position 0. The next progress
                // event, now at position 0, reaches the switch below and applies band 3 through
                // applyBandLevel.
                if (spinnerSwitchBinding.presetSpinner.getSelectedItemPosition() > 0) {
                    AppSettings appSettings = this.settings;
                    if (appSettings != null) {
                        FiveBandEqualizerBinding fiveBandEqualizerBinding = this.bodyBinding;
                        if (fiveBandEqualizerBinding != null) {
                            // The snapshot reads getProgress from each slider, so the stored
                            // values are current slider positions, the same form that
                            // applyBandLevel stores.
                            SettingsWriter.writeInt(appSettings.preferences, "playerEqBandLvl0", fiveBandEqualizerBinding.band0.getProgress());
                            AppSettings appSettings2 = this.settings;
                            if (appSettings2 != null) {
                                FiveBandEqualizerBinding fiveBandEqualizerBinding2 = this.bodyBinding;
                                if (fiveBandEqualizerBinding2 != null) {
                                    SettingsWriter.writeInt(appSettings2.preferences, "playerEqBandLvl1", fiveBandEqualizerBinding2.band1.getProgress());
                                    AppSettings appSettings3 = this.settings;
                                    if (appSettings3 != null) {
                                        FiveBandEqualizerBinding fiveBandEqualizerBinding3 = this.bodyBinding;
                                        if (fiveBandEqualizerBinding3 != null) {
                                            SettingsWriter.writeInt(appSettings3.preferences, "playerEqBandLvl2", fiveBandEqualizerBinding3.band2.getProgress());
                                            AppSettings appSettings4 = this.settings;
                                            if (appSettings4 != null) {
                                                FiveBandEqualizerBinding fiveBandEqualizerBinding4 = this.bodyBinding;
                                                if (fiveBandEqualizerBinding4 != null) {
                                                    SettingsWriter.writeInt(appSettings4.preferences, "playerEqBandLvl3", fiveBandEqualizerBinding4.band3.getProgress());
                                                    AppSettings appSettings5 = this.settings;
                                                    if (appSettings5 != null) {
                                                        FiveBandEqualizerBinding fiveBandEqualizerBinding5 = this.bodyBinding;
                                                        if (fiveBandEqualizerBinding5 != null) {
                                                            // Band 4 is the last one stored; the spinner moves
                                                            // only after all five are written.
                                                            SettingsWriter.writeInt(appSettings5.preferences, "playerEqBandLvl4", fiveBandEqualizerBinding5.band4.getProgress());
                                                            SpinnerSwitchBinding spinnerSwitchBinding2 = this.headBinding;
                                                            if (spinnerSwitchBinding2 != null) {
                                                                // Position 0 is the non-preset entry. Selecting it
                                                                // with animation lets the spinner's item listener
                                                                // record the new position when the spinner reports
                                                                // the change.
                                                                spinnerSwitchBinding2.presetSpinner.setSelection(INITIAL_BAND, true);
                                                                return;
                                                            } else {
                                                                Preconditions.throwUninitialized("head");
                                                                throw null;
                                                            }
                                                        }
                                                        Preconditions.throwUninitialized("body");
                                                        throw null;
                                                    }
                                                    Preconditions.throwUninitialized("settings");
                                                    throw null;
                                                }
                                                Preconditions.throwUninitialized("body");
                                                throw null;
                                            }
                                            Preconditions.throwUninitialized("settings");
                                            throw null;
                                        }
                                        Preconditions.throwUninitialized("body");
                                        throw null;
                                    }
                                    Preconditions.throwUninitialized("settings");
                                    throw null;
                                }
                                Preconditions.throwUninitialized("body");
                                throw null;
                            }
                            Preconditions.throwUninitialized("settings");
                            throw null;
                        }
                        Preconditions.throwUninitialized("body");
                        throw null;
                    }
                    Preconditions.throwUninitialized("settings");
                    throw null;
                }
                // Maps view ids band_0 to band_4 onto band indexes 0 to 4; a slider with any other
                // id is ignored.
                switch (seekBar.getId()) {
                    case R.id.band_0:
                        applyBandLevel(0, i);
                        return;
                    case R.id.band_1:
                        applyBandLevel(1, i);
                        return;
                    case R.id.band_2:
                        applyBandLevel(2, i);
                        return;
                    case R.id.band_3:
                        applyBandLevel(3, i);
                        return;
                    case R.id.band_4:
                        applyBandLevel(4, i);
                        return;
                    default:
                        return;
                }
            }
            Preconditions.throwUninitialized("head");
            throw null;
        }
    }

    /**
     * Touch start and end do no work beyond the parameter check; all band work happens in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Preconditions.checkParameterNotNull(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Preconditions.checkParameterNotNull(seekBar, "seekBar");
    }

    /**
     * The only constructor that fills the five dependencies. The bindings, adapter and listener
     * stay null until onAttach, onCreate and onCreateView run. onConfigurationChanged uses it to
     * build the replacement dialog.
     */
    public EqualizerDialog(Equalizer equalizer, BassBoost bassBoost, AudioManager audioManager, Virtualizer virtualizer, AppSettings appSettings) {
        this.equalizer = equalizer;
        this.bassBoost = bassBoost;
        this.audioManager = audioManager;
        this.virtualizer = virtualizer;
        this.settings = appSettings;
    }

    /**
     * Contract the host activity is expected to meet, since onAttach casts the activity to it.
     * onToggled carries a single on/off flag.
     */
    public interface ToggleListener {
        void onToggled(boolean z);
    }

    @Override
    public void onAttach(Context context) {
        // The context parameter is only null-checked; the listener comes from getActivity instead.
        Preconditions.checkParameterNotNull(context, "context");
        super.onAttach(context);
        // getActivity is cast directly. A host that does not implement ToggleListener fails here
        // with ClassCastException, and a null activity is simply stored as null.
        this.listener = (ToggleListener) getActivity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The preset names load once per fragment instance; a rebuilt dialog loads them again in
        // its own onCreate.
        String[] stringArray = getResources().getStringArray(R.array.preset_list);
        Preconditions.checkNotNullWithMessage(stringArray, "resources.getStringArray(R.array.preset_list)");
        // Spinner entries come from preset_list in array order. The item listener uses position
        // minus 1 as the Equalizer preset number, so entries from index 1 onward must follow the
        // Equalizer's preset order.
        this.presetAdapter = new ArrayAdapter<>(requireContext(), R.layout.item_spinner_equalizer, stringArray);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, listener stays null until the next onAttach.
        this.listener = null;
    }
}
