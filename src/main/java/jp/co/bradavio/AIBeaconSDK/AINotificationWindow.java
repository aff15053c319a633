/*
 * Shows a modal notification as its own Activity. onCreate reads a title, a message, a type and a
 * URL from the launching Intent's extras. It then builds a dimmed full-screen FrameLayout holding
 * a centered RelativeLayout with a title label, a WebView for the message and one or two buttons.
 * Showing is gated on two flags: the entrance animation in _show runs only once both the view
 * setup has finished (m_toShow) and the message page has loaded (m_isLoadedMessage), whichever
 * comes last. hide plays the exit animations and finishes the Activity when the background fade
 * ends.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;

public class AINotificationWindow extends Activity {

    /**
     * Text style for the title, message and buttons; size is in sp because sizeUnit is passed with
     * it to setTextSize, but the message HTML uses the same number as CSS px.
     */
    public final class Font {
        public Typeface typeface = Typeface.DEFAULT;
        public final int sizeUnit = TypedValue.COMPLEX_UNIT_SP;
        public float size = 16;

        public Font(Typeface typeface, float size) {

            this.typeface = typeface;
            this.size = size;
        }
    }

    /**
     * Constructor takes values in top, right, bottom, left order, while setMargins calls below
     * take left, top, right, bottom, so each use reorders the fields explicitly.
     */
    public final class Margin {
        public int top = 0;
        public int right = 0;
        public int bottom = 0;
        public int left = 0;

        public Margin(int top, int right, int bottom, int left) {
            super();

            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.left = left;
        }
    }

    /**
     * When true, a tap on the dimmed background calls hide; onCreate sets it to false, so only the
     * buttons or the back key close the window.
     */
    public boolean cancelable = true;

    /**
     * Card width in dp; converted to pixels with dpToPx after m_scale is read from the display.
     */
    public int m_width = 288;
    public float m_scale = 1f;

    public String m_title = "";
    public String m_message = "";
    /**
     * Parallel to m_buttonActions: the title at index i and the listener at index i go to the same
     * button, and that button is tagged with i.
     */
    public final ArrayList<String> m_buttonTitles = new ArrayList<>();
    public final ArrayList<View.OnClickListener> m_buttonActions = new ArrayList<>();

    public int m_titleColor;
    public int m_buttonTitleColorNormal;

    public Font m_titleFont;
    public Font m_messageFont;

    public FrameLayout m_baseView;
    public RelativeLayout m_notificationView;
    public TextView m_titleLabel;
    public WebView m_messageView;
    public Button[] m_buttons;

    public int m_baseViewBackgroundColor;
    public int m_notificationViewBackgroundColor;
    public int m_notificationViewWidth;
    public int m_notificationViewHeight;
    public int m_titleLabelWidth;
    public int m_titleLabelHeight;
    public Margin m_titleLabelMargin;
    public int m_messageViewWidth;
    public int m_messageViewHeight;
    /**
     * Upper bound in pixels for the message WebView; the pre-draw listener in onCreate clamps the
     * view to it once.
     */
    public int m_messageViewMaxHeight;
    public Margin m_messageViewMargin;

    /**
     * Holds %%...%% placeholders that onCreate replaces in sequence; it is overwritten with the
     * partly filled version, and the per-message copy is built from that.
     */
    public String m_messageHtmlTemplate;

    public int m_buttonWidth;
    public int m_buttonHeight;
    public Margin m_buttonMargin;

    public Font m_buttonTitleFont;

    public int m_buttonBorderWidth;
    /**
     * Set once the first nonzero measured height of the message view has been checked against the
     * maximum, so the clamp is applied at most once.
     */
    public boolean m_adjustedMessageViewHeight = false;
    /**
     * This flag and m_toShow are the two halves of the show gate; each side checks the other so
     * that _show runs after both are set.
     */
    public boolean m_isLoadedMessage = false;
    public boolean m_toShow = false;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 288 dp at scale
     * 1.5 gives 432.5, which becomes 432, and 18 dp gives 27.5, which becomes 27. m_scale comes
     * from scaledDensity, so the user's font scale also widens these sizes.
     */
    public final int dpToPx(int dp) {
        int px = (int) (dp * m_scale + 0.5f);
        return px;
    }

    /**
     * Entrance sequence. The background fades in over 200 ms. From 160 ms the card fades in and
     * grows from 0.5 to 1.04 over 190 ms, ending near 350 ms. It then shrinks to 0.95 over 130 ms
     * and settles at 1.0 over 110 ms, for about 590 ms in total. Each stage starts the next from
     * its onAnimationEnd.
     */
    public final void _show() {
        // アニメーション
        m_baseView.setAlpha(1f);

        final Animation a1 = new AlphaAnimation(0f, 1f);
        a1.setDuration(200);
        a1.setStartOffset(0);
        a1.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        m_baseView.startAnimation(a1);


        // false lets each child keep its own interpolator; the scale child below accelerates while
        // the alpha child keeps the default.
        AnimationSet as = new AnimationSet(false);

        // ポップアップ
        Animation aas1 = new AlphaAnimation(0f, 1f);
        aas1.setDuration(190);
        aas1.setStartOffset(160);
        aas1.setAnimationListener(new Animation.AnimationListener() {
            // Starting a new animation on the same view replaces the finished set, so the bounce
            // stages run strictly one after another.
            public void onAnimationEnd(Animation animation1) {
                Animation aas2 = new ScaleAnimation(1.04f, 0.95f, 1.04f, 0.95f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                aas2.setDuration(130);
                aas2.setStartOffset(0);
                aas2.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation2) {
                        Animation aas3 = new ScaleAnimation(0.95f, 1.00f, 0.95f, 1.00f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                        aas3.setDuration(110);
                        aas3.setStartOffset(0);
                        aas3.setInterpolator(new DecelerateInterpolator());
                        aas3.setAnimationListener(new Animation.AnimationListener() {
                            public void onAnimationEnd(Animation animation) {
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation animation) {
                            }
                        });

                        m_notificationView.startAnimation(aas3);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }
                });

                m_notificationView.startAnimation(aas2);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        as.addAnimation(aas1);

        Animation aa1 = new ScaleAnimation(0.5f, 1.04f, 0.5f, 1.04f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        aa1.setDuration(190);
        aa1.setStartOffset(160);
        aa1.setInterpolator(new AccelerateInterpolator());

        as.addAnimation(aa1);

        m_notificationView.startAnimation(as);
    }

    /**
     * Exit sequence. The card swells to 1.04 over 120 ms, then fades out and shrinks to 0.5 over
     * 190 ms, ending near 310 ms. The background starts fading at 320 ms and ends near 520 ms,
     * after the card is gone, and then the Activity is finished.
     */
    public final void hide() {
        final AINotificationWindow _this = this;

        // アニメーション
        final Animation a1 = new AlphaAnimation(1f, 0f);
        a1.setDuration(200);
        a1.setStartOffset(320);
        a1.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // A view animation does not keep its end state, so alpha is set to 0 explicitly to
                // stop the dimmed background from reappearing before finish takes effect.
                m_baseView.setAlpha(0f);
                _this.finish();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        m_baseView.startAnimation(a1);

        Animation aa1 = new ScaleAnimation(1.00f, 1.04f, 1.00f, 1.04f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        aa1.setDuration(120);
        aa1.setStartOffset(0);
        aa1.setInterpolator(new DecelerateInterpolator());
        aa1.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation1) {
                AnimationSet as = new AnimationSet(false);

                Animation aa1 = new AlphaAnimation(1f, 0f);
                aa1.setDuration(190);
                aa1.setStartOffset(0);
                aa1.setInterpolator(new AccelerateInterpolator());
                aa1.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        // Pins the card's real alpha to 0 for the same reason: otherwise it would
                        // pop back at full opacity while the background is still fading.
                        m_notificationView.setAlpha(0);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }
                });

                as.addAnimation(aa1);


                Animation aa2 = new ScaleAnimation(1.04f, 0.50f, 1.04f, 0.50f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                aa2.setDuration(190);
                aa2.setStartOffset(0);
                aa2.setInterpolator(new AccelerateInterpolator());

                as.addAnimation(aa2);

                m_notificationView.startAnimation(as);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        m_notificationView.startAnimation(aa1);
    }

    /**
     * Reads the extras, sets up the buttons, computes all sizes from the display scale, builds the
     * view tree and starts the message load. The final lines set m_toShow and call _show only if
     * the page has already loaded.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AINotificationWindow _this = this;

        // 表示データの取得
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        Objects.toString(b);

        String url = "";
        int type = 0;

        // The extras bundle must be present, since keySet is called on it directly. title, message
        // and url must be Strings for these casts. type is parsed from its text form, so a
        // non-integer value throws.
        for (String k : b.keySet()) {
            Object v = b.get(k);

            v.getClass();
            v.toString();

            if (k.equals("title")) {
                m_title = (String) v;
            } else if (k.equals("message")) {
                m_message = (String) v;
            } else if (k.equals("buttons")) {
                String[] sa = (String[]) v;

                for (int j = 0; j < sa.length; j++) {
                }
            } else if (k.equals("type")) {
                type = new Integer(v.toString());
            } else if (k.equals("url")) {
                url = (String) v;
            }
        }

        // With no url extra this parses the empty default; the URI is used only by the detail
        // button that type 2 adds.
        final Uri uri = Uri.parse(url);

        // The background tap listener tests this later, so forcing it false here overrides the
        // field's initial true.
        cancelable = false;

        // The close button is always index 0, so there is at least one button.
        m_buttonTitles.add("閉じる");

        m_buttonActions.add(new View.OnClickListener() {
            public void onClick(View v) {
                Objects.toString(v);

                int tag = AIUtils.objectToInt(-1, v.getTag());

                _this.hide();
            }
        });

        // Type 2 adds a second button at index 1 that opens the URL with ACTION_VIEW and then
        // closes the window; any other type gives a single close button.
        if (type == 2) {
            m_buttonTitles.add("詳細");

            m_buttonActions.add(new View.OnClickListener() {
                public void onClick(View v) {
                    Objects.toString(v);

                    int tag = AIUtils.objectToInt(-1, v.getTag());

                    Intent i = new Intent(Intent.ACTION_VIEW, uri);

                    _this.startActivity(i);

                    _this.hide();
                }
            });
        }

        // 初期化処理
        // ウィンドウサイズ取得
        Point windowSize = new Point();

        getWindowManager().getDefaultDisplay().getSize(windowSize);

        // スケール値取得
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        m_scale = metrics.scaledDensity;

        m_width = 288;

        // Translucent black behind the card, dimming the Activity underneath because the decor
        // view is made transparent below.
        m_baseViewBackgroundColor = AIUtils.colorByRgba(0, 0, 0, 0.4f);

        m_notificationViewWidth = dpToPx(m_width);
        m_notificationViewHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
        m_notificationViewBackgroundColor = AIUtils.colorByRgba(0.9647f, 0.9647f, 0.9647f, 1.0f); // 0xFFF6F6F6;

        m_titleLabelMargin = new Margin(dpToPx(18), dpToPx(6), dpToPx(4), dpToPx(6));
        m_titleLabelWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
        m_titleLabelHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;

        m_titleFont = new Font(Typeface.DEFAULT_BOLD, 20f);
        m_titleColor = Color.BLACK;

        m_messageViewMargin = new Margin(dpToPx(0), dpToPx(12), dpToPx(18), dpToPx(12));
        // Message width is the card width minus the 12 dp side margins; at scale 1.5 that is 432 -
        // 18 - 18 = 396 px, which is also written into the HTML viewport width.
        m_messageViewWidth = m_notificationViewWidth - m_messageViewMargin.left - m_messageViewMargin.right;
        m_messageViewHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
        m_messageViewMaxHeight = dpToPx(215);

        m_messageFont = new Font(Typeface.DEFAULT, 16f);

        m_messageHtmlTemplate = "" +
                "<!DOCTYPE html>" +
                "<html lang='ja'>" +
                "<head>" +
                "<meta charset='utf-8'>" +
                "<meta name='viewport' content='width=%%viewport-width%%,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no'>" +
                "<meta name='format-detection' content='telephone=no'>" +
                "<style type='text/css'>" +
                "*{-webkit-user-select:none;-webkit-touch-callout:none;}" +
                "body{margin:0;padding:0;font-family:%%font-family%%;font-size:%%font-size%%;}" +
                "</style>" +
                "</head>" +
                "<body>" +
                "<div id='contents'>%%message%%</div>" +
                "</body>" +
                "</html>";

        m_buttonMargin = new Margin(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        m_buttonWidth = m_notificationViewWidth - m_buttonMargin.left - m_buttonMargin.right;
        m_buttonHeight = dpToPx(44);

        m_buttonTitleColorNormal = AIUtils.colorByRgba(0, 0.349f, 0.9803f, 1.0f);
        AIUtils.colorByRgba(0, 0.349f, 0.9803f, 1.0f);
        AIUtils.colorByRgba(0, 0, 0, 0.1f);
        m_buttonTitleFont = new Font(Typeface.DEFAULT, 16f);

        AIUtils.colorByRgba(0.8862f, 0.8862f, 0.898f, 1);
        m_buttonBorderWidth = 1;

        // ベースビューの背景の定義
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        m_baseView = new FrameLayout(this);
        m_baseView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Objects.toString(v);

                if (cancelable) {
                    _this.hide();
                }
            }
        });

        m_baseView.setAlpha(0f);
        setContentView(m_baseView);

        // 通知ビューの定義
        m_notificationView = new RelativeLayout(this);

        FrameLayout.LayoutParams notificationViewParams = new FrameLayout.LayoutParams(m_notificationViewWidth, m_notificationViewHeight, Gravity.CENTER);
        // An empty listener on the card consumes taps so they don't fall through to the base
        // view's cancel handler.
        m_notificationView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Objects.toString(v);
            }
        });

        m_baseView.addView(m_notificationView, notificationViewParams);

        // タイトルラベルの定義
        m_titleLabel = new TextView(this);
        // Fixed ids let RelativeLayout rules refer to views: title is 1, message is 2 and button i
        // gets i + 3, so a button's predecessor is always id minus one.
        m_titleLabel.setId(1);
        m_titleLabel.setGravity(Gravity.CENTER);
        m_titleLabel.setText(m_title);
        m_titleLabel.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout.LayoutParams titleLabelParams = new RelativeLayout.LayoutParams(m_titleLabelWidth, m_titleLabelHeight);

        m_notificationView.addView(m_titleLabel, titleLabelParams);

        // メッセージビューの定義
        m_messageView = new WebView(this);
        m_messageView.setId(2);
        m_messageView.setBackgroundColor(Color.TRANSPARENT);

        m_messageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        m_messageHtmlTemplate = m_messageHtmlTemplate.replace("%%viewport-width%%", String.valueOf(m_messageViewWidth));
        // Chooses the CSS family by comparing the typeface object to the SERIF and MONOSPACE
        // constants; anything else, including DEFAULT, becomes sans-serif.
        m_messageHtmlTemplate = m_messageHtmlTemplate.replace("%%font-family%%", m_messageFont.typeface == Typeface.SERIF ? "serif" : (m_messageFont.typeface == Typeface.MONOSPACE ? "monospace" : "sans-serif"));
        // String.valueOf on a float yields text such as 16.0, so the CSS reads 16.0px.
        m_messageHtmlTemplate = m_messageHtmlTemplate.replace("%%font-size%%", String.valueOf(m_messageFont.size) + "px");

        String html = m_messageHtmlTemplate.replace("%%message%%", m_message);

        // The alternation tries a bare newline first, but at a carriage return it falls through to
        // the CRLF branch. For example, "a\r\nb" becomes "a<br>b" with a single break, not two.
        html = html.replaceAll("\n|\r\n|\r", "<br>");

        // The base URL doubles as a marker: onPageFinished and shouldOverrideUrlLoading compare
        // against this exact string to recognise the message page itself.
        m_messageView.loadDataWithBaseURL(
                "aibeaconsdk:notification_window_message",
                html,
                "text/html",
                "UTF-8",
                null);

        m_messageView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // 長押し禁止
                return true;
            }
        });

        m_messageView.setLongClickable(false);

        m_adjustedMessageViewHeight = false;

        m_messageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    // Runs before every draw but acts only once the first nonzero measured height
                    // appears. A taller message is clamped to m_messageViewMaxHeight, and the
                    // WebView scrolls the rest. Returning true lets the frame draw.
                    public boolean onPreDraw() {

                        int height = m_messageView.getMeasuredHeight();

                        if (!m_adjustedMessageViewHeight) {
                            if (height != 0) {
                                if (height > m_messageViewMaxHeight) {
                                    RelativeLayout.LayoutParams messageViewParams = (RelativeLayout.LayoutParams) m_messageView.getLayoutParams();
                                    messageViewParams.height = m_messageViewMaxHeight;

                                    m_messageView.setLayoutParams(messageViewParams);
                                }

                                m_adjustedMessageViewHeight = true;
                            }
                        }

                        return true;

                    }

                });

        m_messageView.setWebViewClient(new WebViewClient() {
            // Marks the message as loaded and, if onCreate has already finished setting up views,
            // starts the entrance animation; if not, onCreate starts it at its end.
            public void onPageFinished(WebView view, String url) {
                Objects.toString(view);

                if (url.equals("aibeaconsdk:notification_window_message")) {
                    m_isLoadedMessage = true;

                    if (m_toShow) {
                        _this._show();
                    }
                }
            }

            // Returning false lets the WebView load its own message page; any other link in the
            // message is handed to an external Activity and blocked inside the WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String sUrl) {
                Objects.toString(view);

                if (sUrl.equals("aibeaconsdk:notification_window_message")) {
                    return false;
                } else {
                    // Launch another Activity that handles URLs

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
                    _this.startActivity(intent);

                    return true;
                }
            }
        });

        RelativeLayout.LayoutParams messageViewParams = new RelativeLayout.LayoutParams(m_messageViewWidth, m_messageViewHeight);

        m_notificationView.addView(m_messageView, messageViewParams);

        // Buttons are created in title order and added without layout params; their size and
        // position rules are assigned in the loop further down.
        m_buttons = new Button[m_buttonTitles.size()];
        for (int i = 0; i < m_buttonTitles.size(); i++) {
            Button button = new Button(this);
            button.setId(i + 3);
            button.setText(m_buttonTitles.get(i));
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTag(new Integer(i));
            button.setOnClickListener(m_buttonActions.get(i));

            m_notificationView.addView(button);

            m_buttons[i] = button;
        }

        m_baseView.setBackgroundColor(m_baseViewBackgroundColor);
        m_notificationView.setBackgroundColor(m_notificationViewBackgroundColor);

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) m_titleLabel.getLayoutParams();
        titleParams.setMargins(m_titleLabelMargin.left, m_titleLabelMargin.top, m_titleLabelMargin.right, m_titleLabelMargin.bottom);
        m_titleLabel.setLayoutParams(titleParams);

        m_titleLabel.setTypeface(m_titleFont.typeface);
        m_titleLabel.setTextSize(m_titleFont.sizeUnit, m_titleFont.size);
        m_titleLabel.setTextColor(m_titleColor);

        RelativeLayout.LayoutParams messageParams = (RelativeLayout.LayoutParams) m_messageView.getLayoutParams();
        messageParams.addRule(RelativeLayout.BELOW, m_titleLabel.getId());
        messageParams.setMargins(m_messageViewMargin.left, m_messageViewMargin.top, m_messageViewMargin.right, m_messageViewMargin.bottom);
        m_messageView.setLayoutParams(messageParams);

        if (m_buttonTitles.size() == 2) {
            // With two buttons, each gets half the card plus two border widths. At card width 432
            // that is 216 + 2 = 218 px, so the pair spans 436 px. A single button spans the full
            // width plus 2, that is 434 px.
            m_buttonWidth = (m_notificationViewWidth / 2) + 2 * m_buttonBorderWidth;
        } else {
            m_buttonWidth = m_buttonWidth + 2 * m_buttonBorderWidth;
        }

        for (int i = 0; i < m_buttons.length; i++) {
            Button button = m_buttons[i];

            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(m_buttonWidth, m_buttonHeight);

            // The first button sits below the message. With up to two buttons the next one is
            // placed to its right on the same top line; with more, each stacks below the previous.
            if (i == 0) {
                buttonParams.addRule(RelativeLayout.BELOW, m_messageView.getId());
            } else {
                // the previous button has the id one below this one
                if (m_buttons.length <= 2) {
                    buttonParams.addRule(RelativeLayout.ALIGN_TOP, button.getId() - 1);
                    buttonParams.addRule(RelativeLayout.RIGHT_OF, button.getId() - 1);
                } else {
                    buttonParams.addRule(RelativeLayout.BELOW, button.getId() - 1);
                }
            }

            buttonParams.setMargins(m_buttonMargin.left, m_buttonMargin.top, m_buttonMargin.right, m_buttonMargin.bottom);
            button.setLayoutParams(buttonParams);

            button.setTextColor(m_buttonTitleColorNormal);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTypeface(m_buttonTitleFont.typeface);
            button.setTextSize(m_buttonTitleFont.sizeUnit, m_buttonTitleFont.size);
        }


        // Must be set after all views are configured; the load callback relies on it to decide
        // whether it may start the animation itself.
        m_toShow = true;

        if (m_isLoadedMessage) {
            _show();
        }
    }

    public final void onPause() {
        super.onPause();

        // アニメーションしないようにする
        overridePendingTransition(0, 0);
    }

    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back starts the animated hide, which finishes the Activity when it ends. Every other key
     * returns true, so it is reported as handled.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Objects.toString(event);

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                hide();

                return false;
            }
        }

        return true;
    }

    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void finish() {
        super.finish();
    }
}
