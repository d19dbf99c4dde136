/*
 * Shows a form for creating a new countdown entry, or for viewing and then editing one passed in
 * the fragment arguments as a parcelable DataCountDown. When an entry is passed in, the form opens
 * read-only, and the top-right action makes it editable. Picker sheets and the type dialog write
 * their choices into the form's labels and into the type and cacheDataRepeat fields. Saving turns
 * those labels back into API values and posts them: every field for a new entry, or only the
 * changed ones plus the id for an edit. After a successful response the resulting record is stored
 * in Realm and the screen navigates back.
 */
package com.peltero.happyday.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltero.happyday.R;
import com.peltero.happyday.adapter.AdpCountDown;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.DataCountDown;
import com.peltero.happyday.data.DataRepeat;
import com.peltero.happyday.data.ResAddCountDown;
import com.peltero.happyday.data.RespCommon;
import com.peltero.happyday.databinding.FragmentAddCountdownBinding;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.happyday.ui.widget.DateDismissListener;
import com.peltero.happyday.ui.widget.DatePickSheet;
import com.peltero.happyday.ui.widget.OptionDismissListener;
import com.peltero.happyday.ui.widget.OptionSheet;
import com.peltero.happyday.ui.widget.RepeatDismissListener;
import com.peltero.happyday.ui.widget.RepeatSheet;
import com.peltero.happyday.util.LoadingUtil;
import com.peltero.happyday.util.NavUtil;
import com.peltero.library.retrofit.BaseObserver;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import okhttp3.MultipartBody;

/**
 * Receives type choices from CountdownTypeDialog through selectedCountdownType, and reacts to the
 * sheets through the lazily built dismiss listeners.
 */
public class FragmentAddCountdown extends BaseFragment<FragmentAddCountdownBinding, BaseViewModel> implements CountdownTypeDialog.TypeBack {
    public static final String BUNDLE_KEY_COUNTDOWN = "bundle_key_countdown";
    /**
     * Null means add mode. Otherwise it holds the entry being viewed or edited and serves as the
     * baseline that saveEdit diffs against.
     */
    private DataCountDown dataCountDown;
    /**
     * Sent to the API as both type and icon. It starts at "1" in add mode, so saveAdd's empty
     * check passes even if the user never opens the type dialog. In edit mode initView replaces it
     * with the record's type.
     */
    private String type = "1";
    /**
     * Gates the clicks that open the type dialog and the date, repeat and option sheets. initView
     * clears it for an existing entry, and only edtModel sets it back.
     */
    private boolean canEdit = true;
    /**
     * Each listener is created on first use and then reused for every later sheet, so repeated
     * openings share one instance.
     */
    private DateDismissListener onDateChangedListener;
    private RepeatDismissListener repeatDismissListener;
    private OptionDismissListener optionDismissListener;
    /**
     * Holds the current repeat choice and starts with the same no-repeat label that getRepeatVal
     * shows for a repeat number of "0". saveAdd sends it as is, and saveEdit compares it against
     * the record.
     */
    private DataRepeat cacheDataRepeat = new DataRepeat("0", "不重复");

    @Override
    public String getFragmentTag() {
        return "FragmentAddCountdown";
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_add_countdown;
    }

    @Override
    protected Class<BaseViewModel> vmClass() {
        return BaseViewModel.class;
    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(viewModel);
    }

    @Override
    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Android 13 and later use the typed getParcelable overload; older versions fall back
            // to the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                dataCountDown = bundle.getParcelable(BUNDLE_KEY_COUNTDOWN, DataCountDown.class);
            } else {
                dataCountDown = bundle.getParcelable(BUNDLE_KEY_COUNTDOWN);
            }
        }
        // An existing entry opens with the edit label and a new one with the save label. This
        // choice decides which branch the click handler takes first.
        int actionTextRes = dataCountDown != null ? R.string.btn_edt_diary : R.string.save_diary;
        binding.navigationBar.navigationBar.addTopRightTextView(actionTextRes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the button's current text rather than on canEdit. With the save
                // label, the presence of dataCountDown picks add or edit. With the edit label, the
                // form is switched to editable.
                if (v instanceof TextView) {
                    String actionName = ((TextView) v).getText().toString();
                    if (v.getContext().getString(R.string.save_diary).equals(actionName)) {
                        if (dataCountDown == null) {
                            saveAdd();
                        } else {
                            saveEdit();
                        }
                    } else if (v.getContext().getString(R.string.btn_edt_diary).equals(actionName)) {
                        edtModel();
                    }
                }
            }
        });
        binding.imgType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit) {

                }
            }
        });
        binding.tvTypeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit) {
                    CountdownTypeDialog.show(requireActivity(), FragmentAddCountdown.this);
                }
            }
        });
        // Add mode defaults to today. initView overwrites this with the stored date when an entry
        // exists.
        binding.tvDateValue.setText(StringUtil.getToday2());
        binding.tvDateValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit) {
                    showCalendar();
                }
            }
        });
        binding.tvRepeatValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit) {
                    showRepeatUi();
                }
            }
        });
        binding.tvDayValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit) {
                    showOptionUi();
                }
            }
        });
        initView();
    }

    /**
     * Re-enables the text and switch controls and the picker clicks. It also loads the record's
     * repeat values into cacheDataRepeat. Without that, the cache would still hold its no-repeat
     * default and saveEdit would report a repeat change the user never made. It needs
     * dataCountDown to be non-null, which holds because the edit label is only shown for an
     * existing entry.
     */
    private void edtModel() {
        binding.navigationBar.navigationBar.addTopRightTextView(R.string.save_diary);
        binding.edtTitile.setEnabled(true);
        binding.tvNotifyValue.setEnabled(true);
        binding.tvTopValue.setEnabled(true);
        canEdit = true;
        cacheDataRepeat.updateV(dataCountDown.realmGet$repeat_number(), dataCountDown.realmGet$repeat());
    }

    /**
     * Fills every field from the existing record and locks the form. It runs after the listeners
     * are set, so the stored date replaces the today default set earlier.
     */
    private void initView() {
        if (dataCountDown != null) {
            canEdit = false;
            binding.edtTitile.setText(dataCountDown.realmGet$memorial_name());
            binding.imgType.setImageResource(AdpCountDown.getTypeRes(dataCountDown.realmGet$icon()));
            binding.tvTypeValue.setText(AdpCountDown.getName(dataCountDown.realmGet$type()));
            binding.tvDateValue.setText(formatYmde(dataCountDown.realmGet$date()));
            binding.tvNotifyValue.setChecked(dataCountDown.needTiXing());
            binding.tvTopValue.setChecked(dataCountDown.needTop());
            binding.tvDayValue.setText(getCaculationName(dataCountDown.realmGet$calculation_method()));
            binding.tvRepeatValue.setText(getRepeatVal(dataCountDown.realmGet$repeat(), dataCountDown.realmGet$repeat_number()));
            binding.edtTitile.setEnabled(false);
            binding.tvNotifyValue.setEnabled(false);
            binding.tvTopValue.setEnabled(false);

            // Keeps the record's type as the baseline value, so saveEdit sends type and icon only
            // when the dialog picks a different one.
            type = dataCountDown.realmGet$type();
        }
    }

    /**
     * 重复选择框
     */
    private RepeatDismissListener getRepeatDismissListener() {
        if (repeatDismissListener == null) {
            repeatDismissListener =
                new RepeatDismissListener() {
                    @Override
                    protected void repeatChanged(String repeat, String repeatValue) {
                        // A dismissal with a missing or empty part leaves both the cache and the
                        // label unchanged.
                        if (repeat == null || repeatValue == null || StringUtil.isEmpty(repeatValue) || StringUtil.isEmpty(repeat)) {
                            return;
                        }
                        cacheDataRepeat.update(repeat, repeatValue);
                        binding.tvRepeatValue.setText(repeat + repeatValue);
                    }
                };
        }
        return repeatDismissListener;
    }

    private DateDismissListener getOnDateChangedListener() {
        if (onDateChangedListener == null) {
            onDateChangedListener =
                new DateDismissListener() {
                    @Override
                    protected void dateChanged(int year, int month, int dayOfMonth) {
                        // A year of 0 is treated as no date chosen, and the current label is kept.
                        if (year == 0) {
                            return;
                        }
                        // The month arrives 1-based: it is written into the label unchanged, while
                        // getEeee gets month - 1, as in formatYmde. For example, month 3 and day 7
                        // pad to "03" and "07", giving "YYYY/03/07" followed by the weekday.
                        String week = StringUtil.getEeee(year, month - 1, dayOfMonth);
                        String monthS = month < 10 ? "0" + month : String.valueOf(month);
                        String dayS =
                            dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                        binding.tvDateValue.setText(
                            year + "/" + monthS + "/" + dayS + " " + week);
                    }
                };
        }
        return onDateChangedListener;
    }

    private OptionDismissListener getOptionLis() {
        if (optionDismissListener == null) {
            optionDismissListener =
                new OptionDismissListener() {
                    @Override
                    protected void optionChanged(String option) {
                        // A null option leaves the calculation label untouched.
                        if (option == null) {
                            return;
                        }
                        binding.tvDayValue.setText(option);
                    }
                };
        }
        return optionDismissListener;
    }

    private void showCalendar() {
        new DatePickSheet(requireContext(), getOnDateChangedListener()).show();
    }

    private void showRepeatUi() {
        new RepeatSheet(requireContext(), getRepeatDismissListener()).show();
    }

    private void showOptionUi() {
        new OptionSheet(requireContext(), getOptionLis()).show();
    }

    /**
     * Maps the stored calculation code to its label, and getCaculationType maps the label back.
     * Any unrecognised code shows the week label, which saves back as "w". Such a record would
     * therefore send a calculation_method change on its next edit.
     */
    private String getCaculationName(String calculation_method) {
        if ("d".equals(calculation_method)) {
            return "日";
        } else if ("m".equals(calculation_method)) {
            return "月";
        } else if ("Y".equals(calculation_method)) {
            return "年";
        }
        return "周";
    }

    private String formatYmde(String date) {
        // Expects the first ten characters to be "YYYY-MM-DD". It splits them on "-" into year,
        // month and day, and rebuilds them with "/" plus the weekday. getDateValue reverses this
        // exact layout, so the two stay in step.
        String[] dateParts = date.substring(0, 10).split("-");
        String week = StringUtil.getEeee(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));
        return dateParts[0] + "/" + dateParts[1] + "/" + dateParts[2] + " " + week;
    }

    /**
     * Compares each form value against dataCountDown and adds a form part only for fields that
     * differ. Each change is mirrored into a copy, so the Realm record matches what the server was
     * sent.
     */
    private void saveEdit() {
        // The copy is what saveRealm writes on success. dataCountDown itself stays the unmodified
        // baseline for every comparison below.
        DataCountDown editedCountDown = new DataCountDown(dataCountDown);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("id", dataCountDown.realmGet$id() + "");
        // The selected type also serves as the icon, so both parts are added together whenever the
        // type differs.
        if (StringUtil.isNotEquals(type, dataCountDown.realmGet$type())) {
            builder.addFormDataPart("type", type);
            builder.addFormDataPart("icon", type);
            editedCountDown.realmSet$type(type);
            editedCountDown.realmSet$icon(type);
        }
        String name = binding.edtTitile.getText().toString().trim();
        if (StringUtil.isNotEquals(name, dataCountDown.realmGet$memorial_name())) {
            builder.addFormDataPart("memorial_name", name);
            editedCountDown.realmSet$memorial_name(name);
        }
        String dateText = binding.tvDateValue.getText().toString();
        if (StringUtil.isNotEmpty(dateText)) {
            // Converts the "YYYY/MM/DD weekday" label to "YYYY-MM-DD" before comparing it with the
            // stored date.
            String date = getDateValue(dateText);
            if (StringUtil.isNotEquals(date, dataCountDown.realmGet$date())) {
                builder.addFormDataPart("date", date);
                editedCountDown.realmSet$date(date);
            }
        }
        // Top is stored as an int, so this comparison is numeric. The remind field below is
        // compared as the string "1" or "0".
        int topInt = binding.tvTopValue.isChecked() ? 1 : 0;
        if (dataCountDown.realmGet$Top() != topInt) {
            builder.addFormDataPart("Top", "" + topInt);
            editedCountDown.realmSet$Top(topInt);
        }
        // Turns the displayed label back into its code with getCaculationType, so an unchanged
        // label yields the stored code again.
        String calculationMethod = getCaculationType(binding.tvDayValue.getText().toString());
        if (StringUtil.isNotEquals(calculationMethod, dataCountDown.realmGet$calculation_method())) {
            builder.addFormDataPart("calculation_method", calculationMethod);
            editedCountDown.realmSet$calculation_method(calculationMethod);
        }
        String remind = binding.tvNotifyValue.isChecked() ? "1" : "0";
        if (StringUtil.isNotEquals(remind, dataCountDown.realmGet$remind())) {
            builder.addFormDataPart("remind", remind);
            editedCountDown.realmSet$remind(remind);
        }

        if (StringUtil.isNotEquals(cacheDataRepeat.repeat, dataCountDown.realmGet$repeat())) {
            builder.addFormDataPart("repeat", cacheDataRepeat.repeat);
            editedCountDown.realmSet$repeat(cacheDataRepeat.repeat);
        }
        // The repeat number is compared in its API form, getApiRepeatValue, which is the same form
        // written to the record.
        if (StringUtil.isNotEquals(cacheDataRepeat.getApiRepeatValue(), dataCountDown.realmGet$repeat_number())) {
            builder.addFormDataPart("repeat_number", cacheDataRepeat.getApiRepeatValue());
            editedCountDown.realmSet$repeat_number(cacheDataRepeat.getApiRepeatValue());
        }
        MultipartBody requestBody = builder.build();
        // only the id part means nothing changed
        if (requestBody.size() == 1) {
            // Nothing is sent and no loading indicator was shown, so the screen simply navigates
            // back.
            NavUtil.navigateUp(binding.imgType);
            return;
        }
        LoadingUtil.showLoading(requireActivity());
        ApiUtil.getApiInfo()
            .edtCommemoration(requestBody.parts())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<RespCommon>() {
                    @Override
                    public void onSuccess(RespCommon respCommon) {
                        // The loading indicator stays up until saveRealm's callback dismisses it.
                        saveRealm(editedCountDown);
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        LoadingUtil.disLoading(requireActivity());
                        LoginActivity.openRelogin(requireContext());
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        LoadingUtil.disLoading(requireActivity());
                        ToastUtil.toast(requireContext(), error.getMessage());
                    }

                });
    }

    /**
     * Requires a type, a trimmed non-empty name and a date label, and shows a toast for the first
     * one that is missing. All remaining values come straight from the form controls and
     * cacheDataRepeat.
     */
    private void saveAdd() {
        if (StringUtil.isEmpty(type)) {
            ToastUtil.toast(requireContext(), "请选择日子类型");
            return;
        }
        String name = binding.edtTitile.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.toast(requireContext(), "请输入名称");
            return;
        }
        String dateText = binding.tvDateValue.getText().toString();
        if (StringUtil.isEmpty(dateText)) {
            ToastUtil.toast(requireContext(), "请选择日期");
            return;
        }
        // Same label-to-API date conversion as in saveEdit, for example "YYYY/MM/DD weekday"
        // becomes "YYYY-MM-DD".
        String date = getDateValue(dateText);
        int topInt = binding.tvTopValue.isChecked() ? 1 : 0;
        String calculationMethod = getCaculationType(binding.tvDayValue.getText().toString());
        LoadingUtil.showLoading(requireActivity());
        ApiUtil.getApiInfo()
            .add_commemoration(
                type,
                type,
                name,
                date,
                cacheDataRepeat.getRepeat(),
                cacheDataRepeat.getApiRepeatValue(),
                binding.tvNotifyValue.isChecked() ? "1" : "0",
                topInt + "",
                calculationMethod)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<ResAddCountDown>() {
                    @Override
                    public void onSuccess(ResAddCountDown resAddCountDown) {
                        // Builds the local record from the response's data plus the values just
                        // sent. The notify switch is read again at response time.
                        DataCountDown dataCountDown =
                            new DataCountDown(
                                resAddCountDown.data,
                                type,
                                type,
                                name,
                                date,
                                cacheDataRepeat.getRepeat(),
                                cacheDataRepeat.getApiRepeatValue(),
                                binding.tvNotifyValue.isChecked() ? "1" : "0",
                                topInt,
                                calculationMethod);
                        saveRealm(dataCountDown);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        LoadingUtil.disLoading(requireActivity());
                        ToastUtil.toast(requireContext(), error.getMessage());
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        LoadingUtil.disLoading(requireActivity());
                        LoginActivity.openRelogin(requireContext());
                    }

                });
    }

    /**
     * Inserts or replaces the record in an asynchronous Realm transaction. Both the success and
     * error callbacks dismiss the loading indicator and navigate back. A failed local write still
     * leaves the screen, since the server has already accepted the change.
     */
    private void saveRealm(final DataCountDown dataCountDown) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(
            new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    r.insertOrUpdate(dataCountDown);
                }
            },
            new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    LoadingUtil.disLoading(requireActivity());
                    NavUtil.navigateUp(binding.imgType);
                }
            },
            new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    LoadingUtil.disLoading(requireActivity());
                    NavUtil.navigateUp(binding.imgType);
                }
            });
        realm.close();
    }

    /**
     * Takes the leading ten characters of a "YYYY/MM/DD weekday" label and swaps "/" for "-". A
     * label shorter than ten characters would make substring throw.
     */
    private String getDateValue(String dateText) {
        return dateText.substring(0, 10).replaceAll("/", "-");
    }

    /**
     * The day label (日, or 天 from the option sheet), month or year; any other label maps to "w".
     */
    private String getCaculationType(String text) {
        if ("日".equals(text) || "天".equals(text)) {
            return "d";
        } else if ("月".equals(text)) {
            return "m";
        } else if ("年".equals(text)) {
            return "Y";
        }
        return "w";
    }

    /**
     * An empty or "0" repeat number shows the no-repeat label. Otherwise the number is joined to
     * the repeat kind's name from DataRepeat, so "2" yields the prefix followed by "2" and that
     * name.
     */
    private String getRepeatVal(String repeat, String repeatNumber) {
        if (StringUtil.isEmpty(repeatNumber) || "0".equals(repeatNumber)) {
            return "不重复";
        }
        return "每" + repeatNumber + DataRepeat.getNameByRepeat(repeat);
    }

    @Override
    public void selectedCountdownType(String type, int typeRes, String typeName) {
        this.type = type;
        binding.imgType.setImageResource(typeRes);
        binding.tvTypeValue.setText(typeName);
    }
}
