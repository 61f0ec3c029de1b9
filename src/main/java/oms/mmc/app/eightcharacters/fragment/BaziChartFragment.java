/*
 * Renders a bazi chart screen for the person stored as the default in app preferences. onCreate
 * loads that person's PersonMap, and initView binds every chart view into a field before calling
 * showBazi. showBazi builds a local Bazi only for the heaven-stem and earth-branch relation texts,
 * and it asks BaziApi for the rest of the chart. In the request callback the response's "data"
 * field is decrypted and parsed by Gson into a BaziAnalysisResult, and each section of it is
 * copied into rows of TextViews, a 7×3 grid and two list adapters. personMap must be set before
 * initView, and onUserChanged repeats the whole load only once rootView exists.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import bazi.BaziApi;

import app.bazi.BaziCalculator;

import callback.StringCallback;

import com.talvavan.pay.http.GsonUtils;

import databinding.BaziChartBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.BaziAnalysisResult;
import model.ShenShaGroup;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.entity.Bazi;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.AesDecrypter;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.app.eightcharacters.tools.ShareHelper;
import oms.mmc.app.eightcharacters.view.NoScrollListView;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;

import org.json.JSONObject;

import net.elrarix.CallResult;

/**
 * Fills its chart views from two sources: a locally computed Bazi for the relation strings and a
 * remote, encrypted analysis for everything else. It also serves as the click listener for the
 * share button.
 */
public class BaziChartFragment extends BaZiBaseFragment<BaziChartBinding> implements View.OnClickListener {

    public static BaziChartFragment newInstance() {
        return new BaziChartFragment();
    }

    /**
     * Set in initView and never cleared. Besides giving access to findViewById, it is the flag
     * that onUserChanged checks to know the views have been bound.
     */
    private View rootView;
    private Button shareButton;
    /**
     * Application context taken in onCreate. Preference lookups, user lookups and both adapters'
     * layout inflation use it instead of the hosting activity.
     */
    private android.content.Context context;
    /**
     * Person whose chart is shown. It is loaded in onCreate and replaced in loadUserInfo, and
     * showBazi and loadChartData dereference it without a null check.
     */
    private PersonMap personMap;

    @Override
    protected BaziChartBinding createViewBinding() {
        return BaziChartBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // rootView must be assigned before bindViews, because bindViews finds the share button
        // through rootView.findViewById.
        rootView = viewBinding.getRoot();
        // Binding comes first because showBazi writes to shareButton and the two relation
        // TextViews, which are null until bindViews assigns them.
        bindViews();
        showBazi();
    }

    /**
     * 显示八字排盘图形
     */
    private void showBazi() {
        long dateTime = personMap.getDateTime();
        int gender = personMap.getGender();
        String name = personMap.getName();

        // The Bazi built here is used only for the two relation strings set at the end of this
        // method. Every other chart view comes from the remote response in loadChartData.
        Bazi bazi = BaziCalculator.createBazi(getActivity(), name, gender, dateTime, false, personMap);

        // Sharing is hidden when PersonUtils reports that the current person is the example
        // person, and shown in every other case.
        boolean isExample = PersonUtils.isExamplePerson(getActivity());
        // 设置分享按钮的显示状态
        shareButton.setVisibility(isExample ? View.GONE : View.VISIBLE);

        // Starts the remote request; the chart cells are filled only inside its callback. The
        // relation texts below come from the local Bazi, so they are set whatever the request
        // returns.
        loadChartData();

        // 显示干支关系
        tianGanGuanXiText.setText(bazi.getTianGanGuanXiStr());
        diZhiGuanXiText.setText(bazi.getDiZhiGuanXiStr());
    }

    /**
     * Copies each view reference from the generated binding into a field, so the request callback
     * and the adapters can refer to them by short names. Each group has seven views numbered 0–6,
     * matching the indices of the response lists.
     */
    private void bindViews() {
        scrollView = viewBinding.scrollView;

        mainRowText4 = viewBinding.mainRowText4;
        mainRowText5 = viewBinding.mainRowText5;
        mainRowText6 = viewBinding.mainRowText6;
        mainRowText3 = viewBinding.mainRowText3;
        mainRowText2 = viewBinding.mainRowText2;
        mainRowText1 = viewBinding.mainRowText1;
        mainRowText0 = viewBinding.mainRowText0;

        subRowText4 = viewBinding.subRowText4;
        subRowText5 = viewBinding.subRowText5;
        subRowText6 = viewBinding.subRowText6;
        subRowText3 = viewBinding.subRowText3;
        subRowText2 = viewBinding.subRowText2;
        subRowText1 = viewBinding.subRowText1;
        subRowText0 = viewBinding.subRowText0;

        lowerRowText4 = viewBinding.lowerRowText4;
        lowerRowText5 = viewBinding.lowerRowText5;
        lowerRowText6 = viewBinding.lowerRowText6;
        lowerRowText3 = viewBinding.lowerRowText3;
        lowerRowText2 = viewBinding.lowerRowText2;
        lowerRowText1 = viewBinding.lowerRowText1;
        lowerRowText0 = viewBinding.lowerRowText0;

        elementLine4 = viewBinding.elementLine4;
        elementLine5 = viewBinding.elementLine5;
        elementLine6 = viewBinding.elementLine6;
        elementLine3 = viewBinding.elementLine3;
        elementLine2 = viewBinding.elementLine2;
        elementLine1 = viewBinding.elementLine1;
        elementLine0 = viewBinding.elementLine0;

        gridR4C0 = viewBinding.gridR4C0;
        gridR5C0 = viewBinding.gridR5C0;
        gridR6C0 = viewBinding.gridR6C0;
        gridR3C0 = viewBinding.gridR3C0;
        gridR2C0 = viewBinding.gridR2C0;
        gridR1C0 = viewBinding.gridR1C0;
        gridR0C0 = viewBinding.gridR0C0;

        gridR4C1 = viewBinding.gridR4C1;
        gridR5C1 = viewBinding.gridR5C1;
        gridR6C1 = viewBinding.gridR6C1;
        gridR3C1 = viewBinding.gridR3C1;
        gridR2C1 = viewBinding.gridR2C1;
        gridR1C1 = viewBinding.gridR1C1;
        gridR0C1 = viewBinding.gridR0C1;

        gridR4C2 = viewBinding.gridR4C2;
        gridR5C2 = viewBinding.gridR5C2;
        gridR6C2 = viewBinding.gridR6C2;
        gridR3C2 = viewBinding.gridR3C2;
        gridR2C2 = viewBinding.gridR2C2;
        gridR1C2 = viewBinding.gridR1C2;
        gridR0C2 = viewBinding.gridR0C2;

        fourthRowText4 = viewBinding.fourthRowText4;
        fourthRowText5 = viewBinding.fourthRowText5;
        fourthRowText6 = viewBinding.fourthRowText6;
        fourthRowText3 = viewBinding.fourthRowText3;
        fourthRowText2 = viewBinding.fourthRowText2;
        fourthRowText1 = viewBinding.fourthRowText1;
        fourthRowText0 = viewBinding.fourthRowText0;

        fifthRowText4 = viewBinding.fifthRowText4;
        fifthRowText5 = viewBinding.fifthRowText5;
        fifthRowText6 = viewBinding.fifthRowText6;
        fifthRowText3 = viewBinding.fifthRowText3;
        fifthRowText2 = viewBinding.fifthRowText2;
        fifthRowText1 = viewBinding.fifthRowText1;
        fifthRowText0 = viewBinding.fifthRowText0;

        sixthRowText4 = viewBinding.sixthRowText4;
        sixthRowText5 = viewBinding.sixthRowText5;
        sixthRowText6 = viewBinding.sixthRowText6;
        sixthRowText3 = viewBinding.sixthRowText3;
        sixthRowText2 = viewBinding.sixthRowText2;
        sixthRowText1 = viewBinding.sixthRowText1;
        sixthRowText0 = viewBinding.sixthRowText0;

        shenShaList = viewBinding.shenShaList;
        taiMingShenList = viewBinding.taiMingShenList;

        // 干支关系
        tianGanGuanXiText = viewBinding.tianGanGuanXiText;
        diZhiGuanXiText = viewBinding.diZhiGuanXiText;

        // 分享按钮
        shareButton = (Button) rootView.findViewById(R.id.bazi_bottom_share_img);
        shareButton.setOnClickListener(this);
    }

    /**
     * Re-reads the default person id, replaces personMap and redraws through showBazi. Views whose
     * section of the new response fails its checks keep the text from the previous person.
     */
    private void loadUserInfo() {
        String id = AppPreferences.getDefaultPersonId(context);
        personMap = UserManager.getPerson(context, id);
        showBazi();
    }

    /**
     * 加载界面数据
     */
    private void loadChartData() {
        // 性别
        String sex = personMap.getGender() == 1 ? "male" : "female";
        String name = personMap.getName();
        // 出生时间
        long dateTime = personMap.getDateTime();
        // The stored birth time in epoch milliseconds is loaded into a Calendar so that
        // DateFormat.format can render it with the pattern passed here, producing the birth-time
        // string for the request.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        String birthDateTime = DateFormat.format("", calendar).toString();

        // Sends name, birth time string and sex to the chart service. Only onSuccess is overridden
        // here, and everything that updates the chart happens inside it.
        BaziApi.getJingpiPaipan(name, birthDateTime, sex, new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> stringResult) {
                // Both the wrapper and its payload are checked before use. A null at either level
                // leaves the whole chart as it was.
                if (stringResult != null && stringResult.getData() != null) {
                    String result = stringResult.getData();
                    try {
                        // The raw payload is JSON whose "data" member holds encrypted text. A
                        // missing member makes getString throw JSONException, which the catch at
                        // the end absorbs.
                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("data");
                        // AesDecrypter turns the encrypted field back into JSON text. An empty or
                        // null result skips all parsing and view updates.
                        String decrypterData = AesDecrypter.decryptAes(data, "", "");
                        if (!TextUtils.isEmpty(decrypterData)) {
                            // Gson maps the decrypted JSON onto BaziAnalysisResult. Malformed JSON
                            // throws a runtime exception that lands in the same catch, and a null
                            // result is skipped by the check below.
                            BaziAnalysisResult resultEntity =
                                GsonUtils.getGson().fromJson(decrypterData, BaziAnalysisResult.class);
                            if (resultEntity != null) {
                                List<String> mainRowTexts = resultEntity.getMainRowTexts();
                                // Each section of the result is validated separately, so one bad
                                // section does not stop the others. Here the list must have
                                // exactly seven entries, and entry i goes to mainRowText i; a list
                                // of six leaves all seven main-row views unchanged.
                                if (mainRowTexts != null && mainRowTexts.size() == 7) {
                                    mainRowText0.setText(mainRowTexts.get(0));
                                    mainRowText1.setText(mainRowTexts.get(1));
                                    mainRowText2.setText(mainRowTexts.get(2));
                                    mainRowText3.setText(mainRowTexts.get(3));

                                    mainRowText4.setText(mainRowTexts.get(4));
                                    mainRowText5.setText(mainRowTexts.get(5));
                                    mainRowText6.setText(mainRowTexts.get(6));
                                }

                                List<String> subRowTexts = resultEntity.getSubRowTexts();
                                if (subRowTexts != null && subRowTexts.size() == 7) {
                                    // Assignment order is irrelevant because each index maps to
                                    // the view with the same number; the same holds for the lower
                                    // row below.
                                    subRowText4.setText(subRowTexts.get(4));
                                    subRowText5.setText(subRowTexts.get(5));
                                    subRowText6.setText(subRowTexts.get(6));
                                    subRowText3.setText(subRowTexts.get(3));
                                    subRowText2.setText(subRowTexts.get(2));
                                    subRowText1.setText(subRowTexts.get(1));
                                    subRowText0.setText(subRowTexts.get(0));
                                }

                                List<String> lowerRowTexts = resultEntity.getLowerRowTexts();
                                if (lowerRowTexts != null && lowerRowTexts.size() == 7) {
                                    lowerRowText4.setText(lowerRowTexts.get(4));
                                    lowerRowText5.setText(lowerRowTexts.get(5));
                                    lowerRowText6.setText(lowerRowTexts.get(6));
                                    lowerRowText3.setText(lowerRowTexts.get(3));
                                    lowerRowText2.setText(lowerRowTexts.get(2));
                                    lowerRowText1.setText(lowerRowTexts.get(1));
                                    lowerRowText0.setText(lowerRowTexts.get(0));
                                }

                                List<List<String>> elementLinesTexts = resultEntity.getElementLineTexts();
                                // The outer list must have exactly seven entries, and inner list k
                                // goes to elementLine k. Inner entries are concatenated with no
                                // separator, so ["a","b"] becomes "ab". A null or empty inner list
                                // leaves that line's previous text in place.
                                if (elementLinesTexts != null && elementLinesTexts.size() == 7) {
                                    List<String> dayunTexts = elementLinesTexts.get(0);
                                    if (dayunTexts != null && dayunTexts.size() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        // StringBuilder.append(String) writes a null entry as the
                                        // four characters "null".
                                        for (String item : dayunTexts) {
                                            sb.append(item);
                                        }
                                        elementLine0.setText(sb.toString());
                                    }

                                    List<String> xiaoyunTexts = elementLinesTexts.get(1);
                                    if (xiaoyunTexts != null && xiaoyunTexts.size() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        for (String item : xiaoyunTexts) {
                                            sb.append(item);
                                        }
                                        elementLine1.setText(sb.toString());
                                    }

                                    List<String> liunianTexts = elementLinesTexts.get(2);
                                    if (liunianTexts != null && liunianTexts.size() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        for (String item : liunianTexts) {
                                            sb.append(item);
                                        }
                                        elementLine2.setText(sb.toString());
                                    }

                                    List<String> liuyueTexts = elementLinesTexts.get(3);
                                    if (liuyueTexts != null && liuyueTexts.size() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        for (String item : liuyueTexts) {
                                            sb.append(item);
                                        }
                                        elementLine3.setText(sb.toString());
                                    }

                                    // Indices 6, 5 and 4 are handled in descending order here,
                                    // which changes nothing because each index still feeds its own
                                    // elementLine.
                                    List<String> mingjuWuxingTexts = elementLinesTexts.get(6);
                                    if (mingjuWuxingTexts != null && mingjuWuxingTexts.size() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        for (String item : mingjuWuxingTexts) {
                                            sb.append(item);
                                        }
                                        elementLine6.setText(sb.toString());
                                    }

                                    List<String> dayunWuxingTexts = elementLinesTexts.get(5);
                                    if (dayunWuxingTexts != null && dayunWuxingTexts.size() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        for (String item : dayunWuxingTexts) {
                                            sb.append(item);
                                        }
                                        elementLine5.setText(sb.toString());
                                    }

                                    List<String> liunianWuxingTexts = elementLinesTexts.get(4);
                                    if (liunianWuxingTexts != null && liunianWuxingTexts.size() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        for (String item : liunianWuxingTexts) {
                                            sb.append(item);
                                        }
                                        elementLine4.setText(sb.toString());
                                    }
                                }

                                // The grid is seven rows by three columns: outer index r selects
                                // row r, and position c in that inner list goes to gridRrC c. The
                                // outer list must be exactly seven long, but inner lists may be
                                // any length.
                                List<List<String>> ganzhis = resultEntity.getGridTexts();
                                if (ganzhis != null && ganzhis.size() == 7) {
                                    List<String> liunianGanZhis = ganzhis.get(0);
                                    if (liunianGanZhis != null && liunianGanZhis.size() > 0) {
                                        // The index chain caps each row at three columns: entries
                                        // past index 2 are ignored, and a shorter list fills only
                                        // the columns it has. For example, ["x","y"] sets gridR0C0
                                        // and gridR0C1 and leaves gridR0C2 untouched.
                                        for (int i = 0; i < liunianGanZhis.size(); i++) {
                                            if (i == 0) {
                                                gridR0C0.setText(liunianGanZhis.get(0));
                                            } else if (i == 1) {
                                                gridR0C1.setText(liunianGanZhis.get(1));
                                            } else if (i == 2) {
                                                gridR0C2.setText(liunianGanZhis.get(2));
                                            }
                                        }
                                    }

                                    List<String> liuyueGanZhis = ganzhis.get(1);
                                    if (liuyueGanZhis != null && liuyueGanZhis.size() > 0) {
                                        for (int i = 0; i < liuyueGanZhis.size(); i++) {
                                            if (i == 0) {
                                                gridR1C0.setText(liuyueGanZhis.get(0));
                                            } else if (i == 1) {
                                                gridR1C1.setText(liuyueGanZhis.get(1));
                                            } else if (i == 2) {
                                                gridR1C2.setText(liuyueGanZhis.get(2));
                                            }
                                        }
                                    }

                                    List<String> liuriGanZhis = ganzhis.get(2);
                                    if (liuriGanZhis != null && liuriGanZhis.size() > 0) {
                                        for (int i = 0; i < liuriGanZhis.size(); i++) {
                                            if (i == 0) {
                                                gridR2C0.setText(liuriGanZhis.get(0));
                                            } else if (i == 1) {
                                                gridR2C1.setText(liuriGanZhis.get(1));
                                            } else if (i == 2) {
                                                gridR2C2.setText(liuriGanZhis.get(2));
                                            }
                                        }
                                    }

                                    List<String> taiyuanGanZhis = ganzhis.get(3);
                                    if (taiyuanGanZhis != null && taiyuanGanZhis.size() > 0) {
                                        for (int i = 0; i < taiyuanGanZhis.size(); i++) {
                                            if (i == 0) {
                                                gridR3C0.setText(taiyuanGanZhis.get(0));
                                            } else if (i == 1) {
                                                gridR3C1.setText(taiyuanGanZhis.get(1));
                                            } else if (i == 2) {
                                                gridR3C2.setText(taiyuanGanZhis.get(2));
                                            }
                                        }
                                    }

                                    // Rows 6, 5 and 4 are processed in descending order, but each
                                    // still writes only its own row's views, so the order has no
                                    // visible effect.
                                    List<String> yimaGanZhis = ganzhis.get(6);
                                    if (yimaGanZhis != null && yimaGanZhis.size() > 0) {
                                        for (int i = 0; i < yimaGanZhis.size(); i++) {
                                            if (i == 0) {
                                                gridR6C0.setText(yimaGanZhis.get(0));
                                            } else if (i == 1) {
                                                gridR6C1.setText(yimaGanZhis.get(1));
                                            } else if (i == 2) {
                                                gridR6C2.setText(yimaGanZhis.get(2));
                                            }
                                        }
                                    }

                                    List<String> dayunGanZhis = ganzhis.get(5);
                                    if (dayunGanZhis != null && dayunGanZhis.size() > 0) {
                                        for (int i = 0; i < dayunGanZhis.size(); i++) {
                                            if (i == 0) {
                                                gridR5C0.setText(dayunGanZhis.get(0));
                                            } else if (i == 1) {
                                                gridR5C1.setText(dayunGanZhis.get(1));
                                            } else if (i == 2) {
                                                gridR5C2.setText(dayunGanZhis.get(2));
                                            }
                                        }
                                    }

                                    List<String> kongwangSxGanZhis = ganzhis.get(4);
                                    if (kongwangSxGanZhis != null && kongwangSxGanZhis.size() > 0) {
                                        for (int i = 0; i < kongwangSxGanZhis.size(); i++) {
                                            if (i == 0) {
                                                gridR4C0.setText(kongwangSxGanZhis.get(0));
                                            } else if (i == 1) {
                                                gridR4C1.setText(kongwangSxGanZhis.get(1));
                                            } else if (i == 2) {
                                                gridR4C2.setText(kongwangSxGanZhis.get(2));
                                            }
                                        }
                                    }

                                }

                                List<String> fourthRowTexts = resultEntity.getFourthRowTexts();
                                // Like the main row, this row requires exactly seven entries, each
                                // written to the same-numbered view.
                                if (fourthRowTexts != null && fourthRowTexts.size() == 7) {
                                    fourthRowText0.setText(fourthRowTexts.get(0));
                                    fourthRowText1.setText(fourthRowTexts.get(1));
                                    fourthRowText2.setText(fourthRowTexts.get(2));
                                    fourthRowText3.setText(fourthRowTexts.get(3));
                                    fourthRowText6.setText(fourthRowTexts.get(6));
                                    fourthRowText5.setText(fourthRowTexts.get(5));
                                    fourthRowText4.setText(fourthRowTexts.get(4));
                                }

                                List<String> fifthRowTexts = resultEntity.getFifthRowTexts();
                                if (fifthRowTexts != null && fifthRowTexts.size() > 0) {
                                    fifthRowText0.setText(fifthRowTexts.get(0));
                                    fifthRowText1.setText(fifthRowTexts.get(1));
                                    fifthRowText2.setText(fifthRowTexts.get(2));
                                    fifthRowText3.setText(fifthRowTexts.get(3));
                                    fifthRowText6.setText(fifthRowTexts.get(6));
                                    fifthRowText5.setText(fifthRowTexts.get(5));
                                    fifthRowText4.setText(fifthRowTexts.get(4));
                                }

                                List<String> sixthRowTexts = resultEntity.getSixthRowTexts();
                                if (sixthRowTexts != null && sixthRowTexts.size() > 0) {
                                    sixthRowText0.setText(sixthRowTexts.get(0));
                                    sixthRowText1.setText(sixthRowTexts.get(1));
                                    sixthRowText2.setText(sixthRowTexts.get(2));
                                    sixthRowText3.setText(sixthRowTexts.get(3));
                                    sixthRowText6.setText(sixthRowTexts.get(6));
                                    sixthRowText5.setText(sixthRowTexts.get(5));
                                    sixthRowText4.setText(sixthRowTexts.get(4));
                                }

                                // 神煞及胎元、命宫、身宫
                                List<List<String>> shenshaList = resultEntity.getShenShaTexts();
                                if (shenshaList != null && shenshaList.size() == 7) {
                                    // 神煞
                                    List<List<String>> shenshaDataList = shenshaList.subList(0, 4);
                                    List<ShenShaGroup> shenShaGroupList = new ArrayList<>();

                                    // All four columns go into a single group, so this adapter
                                    // reports a count of one and the list shows one row.
                                    ShenShaGroup shenShaGroup = new ShenShaGroup();
                                    shenShaGroup.setColumnTexts(shenshaDataList);
                                    shenShaGroupList.add(shenShaGroup);

                                    // Setting a new adapter on each response replaces the previous
                                    // person's rows instead of appending to them.
                                    ShenShaAdapter adapter = new ShenShaAdapter(context, shenShaGroupList);
                                    shenShaList.setAdapter(adapter);

                                    // 胎元、命宫、身宫
                                    List<List<String>> taiMingDataList = shenshaList.subList(4, 7);
                                    List<ShenShaGroup> taiMingGroupList = new ArrayList<>();

                                    ShenShaGroup taiMingShenGroup = new ShenShaGroup();
                                    taiMingShenGroup.setColumnTexts(taiMingDataList);
                                    taiMingGroupList.add(taiMingShenGroup);

                                    TaiMingShenAdapter taiMingShenAdapter = new TaiMingShenAdapter(context, taiMingGroupList);
                                    taiMingShenList.setAdapter(taiMingShenAdapter);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment's context is replaced by its application context before storage.
        // loadUserInfo and both adapters use this stored value.
        context = getContext().getApplicationContext();
        String id = AppPreferences.getDefaultPersonId(context);
        // initView depends on this assignment, since showBazi reads personMap and nothing in
        // initView loads it.
        personMap = UserManager.getPerson(context, id);

    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        // 视图已创建时才重新加载
        if (rootView != null) {
            loadUserInfo();
        }
    }

    @Override
    public void onClick(View view) {
        // The share button is the only view registered with this listener; the reference check
        // ignores any other view passed in.
        if (view == shareButton) {
            ShareHelper.shareApp(getActivity());
        }
    }

    /**
     * Bound in bindViews but not read anywhere else in this class.
     */
    private NestedScrollView scrollView;

    /**
     * The fifth, sixth and fourth row groups each hold seven cells, indexed like the lists
     * returned by the matching BaziAnalysisResult getters.
     */
    private TextView fifthRowText0;
    private TextView fifthRowText1;
    private TextView fifthRowText2;
    private TextView fifthRowText3;
    private TextView fifthRowText4;
    private TextView fifthRowText5;
    private TextView fifthRowText6;

    private TextView sixthRowText0;
    private TextView sixthRowText1;
    private TextView sixthRowText2;
    private TextView sixthRowText3;
    private TextView sixthRowText4;
    private TextView sixthRowText5;
    private TextView sixthRowText6;

    private TextView fourthRowText0;
    private TextView fourthRowText1;
    private TextView fourthRowText2;
    private TextView fourthRowText3;
    private TextView fourthRowText4;
    private TextView fourthRowText5;
    private TextView fourthRowText6;

    /**
     * Each element line shows one inner list of getElementLineTexts joined with no separator; the
     * digit is the outer index.
     */
    private TextView elementLine0;
    private TextView elementLine1;
    private TextView elementLine2;
    private TextView elementLine3;
    private TextView elementLine4;
    private TextView elementLine5;
    private TextView elementLine6;

    /**
     * Hosts for the two adapters built in the request callback: pillar shensha and taiyuan,
     * minggong and shengong.
     */
    private NoScrollListView shenShaList;
    private NoScrollListView taiMingShenList;

    /**
     * Grid cells named by row and column: gridRrCc shows entry c of inner list r from
     * getGridTexts, with r in 0–6 and c in 0–2.
     */
    private TextView gridR0C0;
    private TextView gridR1C0;
    private TextView gridR2C0;
    private TextView gridR3C0;
    private TextView gridR4C0;
    private TextView gridR5C0;
    private TextView gridR6C0;

    private TextView gridR0C1;
    private TextView gridR1C1;
    private TextView gridR2C1;
    private TextView gridR3C1;
    private TextView gridR4C1;
    private TextView gridR5C1;
    private TextView gridR6C1;

    private TextView gridR0C2;
    private TextView gridR1C2;
    private TextView gridR2C2;
    private TextView gridR3C2;
    private TextView gridR4C2;
    private TextView gridR5C2;
    private TextView gridR6C2;

    /**
     * The lower, main and sub rows each hold seven cells filled only when the matching response
     * list has exactly seven entries.
     */
    private TextView lowerRowText0;
    private TextView lowerRowText1;
    private TextView lowerRowText2;
    private TextView lowerRowText3;
    private TextView lowerRowText4;
    private TextView lowerRowText5;
    private TextView lowerRowText6;

    private TextView mainRowText0;
    private TextView mainRowText1;
    private TextView mainRowText2;
    private TextView mainRowText3;
    private TextView mainRowText4;
    private TextView mainRowText5;
    private TextView mainRowText6;

    private TextView subRowText0;
    private TextView subRowText1;
    private TextView subRowText2;
    private TextView subRowText3;
    private TextView subRowText4;
    private TextView subRowText5;
    private TextView subRowText6;

    // 天干关系
    private TextView tianGanGuanXiText;

    /**
     * Receives Bazi.getDiZhiGuanXiStr from the locally computed chart in showBazi.
     */
    private TextView diZhiGuanXiText;

    /**
     * 神煞适配器
     */
    private class ShenShaAdapter extends BaseAdapter {
        private Context context;
        private List<ShenShaGroup> groups;

        public ShenShaAdapter(Context context, List<ShenShaGroup> groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShenShaViewHolder viewHolder;

            // A fresh row is inflated and its four column views looked up only when no recycled
            // view is supplied. A recycled view's holder is read back from its tag, which skips
            // the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.bazi_shensha_zhulist_item, null);
                viewHolder = new ShenShaViewHolder();
                viewHolder.nianZhuText = (TextView) convertView.findViewById(R.id.mingpan_shensha_nianzhu_tv);
                viewHolder.yueZhuText = (TextView) convertView.findViewById(R.id.mingpan_shensha_yuezhu_tv);
                viewHolder.riZhuText = (TextView) convertView.findViewById(R.id.mingpan_shensha_rizhu_tv);
                viewHolder.shiZhuText = (TextView) convertView.findViewById(R.id.mingpan_shensha_shizhu_tv);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ShenShaViewHolder) convertView.getTag();
            }

            // Column lists past index 3 are ignored. A null or empty column list leaves its
            // TextView unchanged, so a recycled row could still show older text there.
            ShenShaGroup shensha = groups.get(position);
            List<List<String>> shenshaGroups = shensha.getColumnTexts();
            if (shenshaGroups != null && shenshaGroups.size() > 0) {
                for (int i = 0; i < shenshaGroups.size(); i++) {
                    if (i == 0) {
                        // 年柱
                        List<String> nian = shenshaGroups.get(0);
                        // Entries are joined one per line. A non-empty entry is followed by "\n"
                        // unless it is last, and an empty or null entry adds a lone "\n". So
                        // ["A","","B"] gives "A\n" then "A\n\n" then "A\n\nB", and ["A",""] gives
                        // "A\n\n".
                        if (nian != null && nian.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int j = 0; j < nian.size(); j++) {
                                String s = nian.get(j);
                                if (!TextUtils.isEmpty(s)) {
                                    sb.append(s);
                                    if (j != nian.size() - 1) {
                                        sb.append("\n");
                                    }
                                } else {
                                    sb.append("\n");
                                }
                            }
                            viewHolder.nianZhuText.setText(sb.toString());
                        }
                    } else if (i == 1) {
                        // 月柱
                        List<String> yue = shenshaGroups.get(1);
                        if (yue != null && yue.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int j = 0; j < yue.size(); j++) {
                                String s = yue.get(j);
                                if (!TextUtils.isEmpty(s)) {
                                    sb.append(s);
                                    if (j != yue.size() - 1) {
                                        sb.append("\n");
                                    }
                                } else {
                                    sb.append("\n");
                                }
                            }
                            viewHolder.yueZhuText.setText(sb.toString());
                        }
                    } else if (i == 2) {
                        // 日柱
                        List<String> ri = shenshaGroups.get(2);
                        if (ri != null && ri.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int j = 0; j < ri.size(); j++) {
                                String s = ri.get(j);
                                if (!TextUtils.isEmpty(s)) {
                                    sb.append(s);
                                    if (j != ri.size() - 1) {
                                        sb.append("\n");
                                    }
                                } else {
                                    sb.append("\n");
                                }
                            }
                            viewHolder.riZhuText.setText(sb.toString());
                        }
                    } else if (i == 3) {
                        // 时柱
                        List<String> shi = shenshaGroups.get(3);
                        if (shi != null && shi.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int j = 0; j < shi.size(); j++) {
                                String s = shi.get(j);
                                if (!TextUtils.isEmpty(s)) {
                                    sb.append(s);
                                    if (j != shi.size() - 1) {
                                        sb.append("\n");
                                    }
                                } else {
                                    sb.append("\n");
                                }
                            }
                            viewHolder.shiZhuText.setText(sb.toString());
                        }
                    }
                }
            }
            return convertView;
        }

        /**
         * Caches the four pillar TextViews found at inflation, so getView does not call
         * findViewById again on recycled rows.
         */
        private class ShenShaViewHolder {
            TextView nianZhuText;
            TextView yueZhuText;
            TextView riZhuText;
            TextView shiZhuText;
        }
    }

    /**
     * 命宫适配器
     */
    private class TaiMingShenAdapter extends BaseAdapter {
        private Context context;
        private List<ShenShaGroup> groups;

        public TaiMingShenAdapter(Context context, List<ShenShaGroup> groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TaiMingViewHolder viewHolder;

            // Inflates the three-column row layout and caches its views in a TaiMingViewHolder
            // only when no recycled view is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.bazi_shensha_taimingshenlist_item, null);
                viewHolder = new TaiMingViewHolder();
                viewHolder.taiYuanText = (TextView) convertView.findViewById(R.id.mingpan_shensha_taiyuan_tv);
                viewHolder.mingGongText = (TextView) convertView.findViewById(R.id.mingpan_shensha_minggong_tv);
                viewHolder.shenGongText = (TextView) convertView.findViewById(R.id.mingpan_shensha_shengong_tv);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TaiMingViewHolder) convertView.getTag();
            }

            ShenShaGroup shensha = groups.get(position);
            List<List<String>> shenshaGroups = shensha.getColumnTexts();
            // Only column lists 0–2 are read. Through loadChartData these are shensha entries 4, 5
            // and 6, which end up in shenGongText, mingGongText and taiYuanText.
            if (shenshaGroups != null && shenshaGroups.size() > 0) {
                for (int i = 0; i < shenshaGroups.size(); i++) {
                    // 数据顺序与列顺序相反：第一组显示在身宫，最后一组显示在胎元
                    if (i == 0) {
                        List<String> shenGongs = shenshaGroups.get(0);
                        if (shenGongs != null && shenGongs.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            // Uses the same joining rule as the pillar columns: non-empty entries
                            // are separated by newlines, and an empty entry contributes a bare
                            // "\n".
                            for (int j = 0; j < shenGongs.size(); j++) {
                                String s = shenGongs.get(j);
                                if (!TextUtils.isEmpty(s)) {
                                    sb.append(s);
                                    if (j != shenGongs.size() - 1) {
                                        sb.append("\n");
                                    }
                                } else {
                                    sb.append("\n");
                                }
                            }
                            viewHolder.shenGongText.setText(sb.toString());
                        }
                    } else if (i == 1) {
                        List<String> mingGongs = shenshaGroups.get(1);
                        if (mingGongs != null && mingGongs.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int j = 0; j < mingGongs.size(); j++) {
                                String s = mingGongs.get(j);
                                if (!TextUtils.isEmpty(s)) {
                                    sb.append(s);
                                    if (j != mingGongs.size() - 1) {
                                        sb.append("\n");
                                    }
                                } else {
                                    sb.append("\n");
                                }
                            }
                            viewHolder.mingGongText.setText(sb.toString());
                        }
                    } else if (i == 2) {
                        List<String> taiYuans = shenshaGroups.get(2);
                        if (taiYuans != null && taiYuans.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int j = 0; j < taiYuans.size(); j++) {
                                String s = taiYuans.get(j);
                                if (!TextUtils.isEmpty(s)) {
                                    sb.append(s);
                                    if (j != taiYuans.size() - 1) {
                                        sb.append("\n");
                                    }
                                } else {
                                    sb.append("\n");
                                }
                            }
                            viewHolder.taiYuanText.setText(sb.toString());
                        }
                    }
                }
            }
            return convertView;
        }

        /**
         * Holds the three palace TextViews found when the row was first inflated.
         */
        private class TaiMingViewHolder {
            TextView taiYuanText;
            TextView mingGongText;
            TextView shenGongText;
        }
    }
}
