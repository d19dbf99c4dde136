/*
 * Builds a long privacy-policy text with bold and red runs and shows it in a scrolling TextView.
 * The first onCreateView call inflates the layout and fills the shared builder. Plain append calls
 * alternate with bold and red, which each add one segment and style only that segment, so the
 * order of calls is the order of text on screen. getAppName reads the app name through the
 * library's application context, and two paragraphs splice it in. The inflated view is kept in a
 * field and returned on later calls, so the text is built only once per fragment instance.
 */
package com.peltero.library.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltero.library.LibraryInit;
import com.peltero.library.R;

/**
 * Fragment whose view is a single TextView holding the styled text; the view and the builder are
 * owned by the instance and reused across onCreateView calls.
 */
public class PrivacyFragment extends Fragment {

    public static final int ANIMATION_DURATION = 800;
    /**
     * Log tag for the debug message written when the view is first built.
     */
    private static final String tag = "PrivacyFragment";
    /**
     * Cached root view; null until the first onCreateView, and it doubles as the "already built"
     * flag that skips rebuilding the text.
     */
    private View view = null;
    /**
     * Target TextView found in the inflated layout; it receives the finished builder once all
     * segments are appended.
     */
    private TextView tvPrivacy;
    /**
     * Shared buffer that bold and red write into; it must be created before either helper runs, or
     * they would throw on a null builder.
     */
    private SpannableStringBuilder builder;

    /**
     * Adds nothing beyond the base class; the cached view, TextView and builder are not cleared
     * here, so they stay on the instance after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Records the length before and after appending, so the span covers only the new text. For
     * example, with 10 chars already in the builder and a 5-char text, the bold span is [10, 15).
     * EXCLUSIVE_EXCLUSIVE keeps later text appended right after it from picking up the bold.
     */
    private void bold(String text) {
        int start,end;
        start = builder.length();
        builder.append(text);
        end = builder.length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    /**
     * Same start/end bookkeeping as bold, but applies a red ForegroundColorSpan. An empty text
     * gives start == end, a zero-length span that styles nothing.
     */
    private void red(String text) {
        int start,end;
        start = builder.length();
        builder.append(text);
        end = builder.length();
        builder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Builds the view and text only on the first call; any later call returns the same cached view
     * without touching the builder again.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this guard every call would inflate a new layout and append the whole policy
        // again.
        if (view == null) {
            Log.d(tag, "AppFragment onCreateView function");
            // attachToRoot is false because the fragment returns the view and the fragment
            // framework attaches it to the container.
            view = inflater.inflate(R.layout.view_privacy, container, false);
            tvPrivacy = view.findViewById(R.id.tv_privacy);
            // A fresh builder for this instance; every append, bold and red call below depends on
            // it being non-null.
            builder = new SpannableStringBuilder();
            // Opening block in plain style; segments that contain no span stay regular.
            builder.append("隐私政策\n更新日期：2023年10月10日\n生效日期：2023年10月10日\n星河示例信息技术股份公司（“星河示例”、“我们”或“我们的”）非常注重保护用户（“您”）的个人信息及隐私，我们深知个人信息对您的重要性，并将按照法律法规要求和业界成熟的安全标准，采取相应的安全保护措施来保护您的个人信息。我们希望通 过本隐私政策向您清晰地介绍在使用我们的产品\\服务时，我们如何处理您的个人信息，以及我们保护这些信息的方式。\n");
            // The notice paragraph is bold; it is appended right after the plain block and is the
            // only text its span covers.
            bold("【特别提示】请您在使用我们提供的各项产品/服务前，仔细阅读并充分理解本《隐私政策》（重点内容我们已将字体加粗请您特别关注）并作出相应选择。一旦您使用或继续使用我们的产品/服务时，即意味着您同意我们按照本隐私政策处理您的相关信息。\n");
            builder.append("本隐私政策仅适用于我们所收集的您的个人信息，并不适用于任何第三方对您的个人信息的收集，以及任何第三方提供的服务或第三方的信息使用规则，我们对任何第三方收集、储存和使用的您个人信息的行为在法律允许的范围内亦不承担任何责任。\n\n");
            bold("一 、我们如何收集和使用的您的个人信息\n");
            builder.append("个人信息是指以电子或者其他方式记录的能够单独或者与其他信息结合识别特定自然人身份或者反映特定自然人活动情况的各种信息。\n\n");
            // One bold call can hold both a section lead-in and the first numbered heading, since
            // both belong in the same bold run.
            bold("我们仅会出于本政策所述的以下目的，收集和使用您的个人信息：\n1. 注册、登录星河示例账号\n");
            builder.append("当您注册、登录星河示例产品及相关服务时，您可以通过手机号创建账号，我们将通过发送短信验证码来验证您的身份是否有效，并且 您可以完善相关的网络身份识别信息（如昵称、密码），收集这些信息是为了帮助您完成注册。您还可以根据自身需求选择填写性 别、生日、地区及介绍等信息完善您的个人信息。\n\n");
            bold("2. 产品的正常运行\n");
            builder.append("当您使用星河示例的相关服务时，为了保障软件与服务的正常运行，我们会收集您的硬件型号、操作系统版本号、国际移动设备识别码（IMEI）、网络设备硬件地址（MAC）、IP 地址、iOS广告标识符（IDFA)、软件版本号、读写外置存储信息、网络接入方式及类型、操作日志信息（如服务故障信息），通讯录（以及通话记录）、照片、摄像头这类信息是为提供服务必须收集的基础信息。\n读写外置存储信息。\n我们在应用第一次启动时，将会请求您授权读写外置存储信息权限。我们必须申请此权限，用于存储您在产品使用过程中产生的数据，拒绝此权限将导致您无法正常使用该应用。\n•网络、存储权限，需要您为我们提供。\n我们必须申请此权限，用于您文字，图片，录音的存储，拒绝此权限将导致您无法正常保存数据到您手机。\n\n");
            // Numbered permission entries inside the data-collection section; each pairs a bold
            // title with a plain block naming the permission and its use.
            bold("1.读取SD卡中的内容（读取存储空间/照片权限）\n");
            builder.append("android.permission.READ_EXTERNAL_STORAGE\n提供读取手机储存空间内数据的功能\n用于：\n编辑日记时添加照片、语音文件\n\n");
            bold("2.访问网络\n");
            builder.append("android.permission.INTERNET\n允许应用程序打开网络套接字\n用于：\n用于App客户端与服务端网络通信，验证您的账号信息等\n\n");
            bold("3.写入/删除SD卡中的内容（写入/删除/存储空间/照片权限）\n");
            builder.append("android.permission.WRITE_EXTERNAL_STORAGE\n提供写入外部储存功能\n用于：\n将备忘录文字等信息的存储\n\n");
            bold("4.查看网络状态\n");
            builder.append("android.permission.ACCESS_NETWORK_STATE\n功能说明\n允许应用程序查看网络状态\n用于：\n查看当前网络状态\n");
            bold("5. 允许应用程序使用相机\n");
            builder.append("android.permission.CAMERA\n功能说明\n允许应用程序调用相机\n用于：\n编辑日记时拍照传图\n");
            bold("6.允许应用程序访问作用域存储中的外部存储\n");
            builder.append("android.permission.MANAGE_EXTERNAL_STORAGE\n功能说明\nAndroid 11新增权限，允许应用程序访问作用域存储中的外部存储\n用于：\n编写日记时，获取图片、视频等\n");
            bold("7.允许应用程序使用前台服务\n");
            builder.append("android.permission.FOREGROUND_SERVICE\n功能说明\n允许应用程序使用前台服务\n用于：\n编写日记，调用相机拍照时，开启一个前台服务，增强保活，防止从相机返回时，App已被杀死。\n");
            bold("8.允许应用程序从外部存储读取图像文件\n");
            builder.append("android.permission.READ_MEDIA_IMAGES\n功能说明\nandroid13权限，允许应用程序从外部存储读取图像文件\n用于：\n编写日记时，获取图片\n");
            bold("3. 优化产品、服务及用户使用安全\n");
            builder.append("为帮助我们更好的了解您的使用情况，解决您在产品中出现的问题。我们可能记录网络日志信息，以及使用软件及相关服务的频率、崩溃数据、总体安装、使用情况、性能数据等信息。\n\n");
            bold("4. 开展内部数据分析和研究，第三方SDK统计服务，改善我们的产品或服务\n");
            builder.append("我们收集数据是根据您与我们的互动和您所做出的选择，包括您的隐私设置以及您使用的产品和功能。我们收集的数据可能包括SDK/API/JS代码版本、浏览器、互联网服务提供商、IP地址、平台、时间戳、应用标识符、应用程序版本、应用分发渠道、独立设备标识符、iOS广告标识符（IDFA)、安卓广告主标识符、网卡（MAC）地址、国际移动设备识别码（IMEI）、设备型号、终端制造厂商、终端设备操作系统版本、会话启动/停止时间、语言所在地、时区和网络状态、读写外置存储信息、CPU和电池使用情况等。\n为保障软件相关功能的实现与应用安全稳定的运行，我们可能会接入由第三方提供的软件开发包（SDK）实现相关目的。\n我们会对合作方获取信息的软件工具开发包（SDK）进行严格的安全监测，以保护数据安全。\n我们对接入的相关第三方SDK在目录中列明。\n请注意，第三方SDK可能因为其版本升级、策略调整等原因导致数据处理类型存在一定变化，请以其公示的官方说明为准。\n\n我们对接入的相关第三方 SDK 在目录中列明如下：\n");
            // Starts the third-party SDK list; each SDK name is bold and its details follow in
            // red.
            bold("第三方SDK列表：\n友盟+SDK\n");
            // Red marks the SDK detail block so it stands apart from the surrounding bold and
            // plain text.
            red("服务类型：为提供数据统计、数据分析以及消息推送服务。\n使用目的：统计分析服务帮助您了解您的最终用户如何使用您的产品（含服务，包括但不限于移动应用客户端、移动网站、应用平台、PC网站、站点及【友盟+】确认可提供服务的其他终端等，以下同），并且帮助您分析您的产品在不同终端设备上的表现。当您在产品里集成了【友盟+】统计分析工具之后，您的产品就通过【友盟+】统计分析工具收集和传送数据到我们的服务器。我们收集唯一设备识别码（IMEI/Mac/DEVICE_ID/Android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息）发送到aaid.umeng.com以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。推送通道SDK需要收集采集设备标识符（IMEI/MAC/Android ID/IDFA/OpenUDID/GUID/SIM 卡 IMSI 信息等），用于唯一标识设备，以便向用户设备推送消息。\n收集个人信息类型：设备信息（IMEI/MAC/Android ID/IDFA/OpenUDID/GUID/SIM卡IMSI/地理位置等）\nSDK包名：com.umeng\n隐私权政策链接：https://www.umeng.com/page/policy\nSDK服务提供商安全能力描述：ISO/IEC 27001:2013 信息安全管理体系认证、ISO/IEC 27018:2019 公有云个人信息保护管理体系认证，成为国内首批获得此高标准公有云个人信息保护证书的大数据服务商\n官网链接：https://developer.umeng.com/docs\n（备注，包含网址： uc.cn ,因友盟与 优视科技同属阿里巴巴集团，其 sdk 会共用此域名）\n");
            bold("微信 opensdk：\n");
            red("使用目的：用户分享、登陆、支付，可能调取的权限：查看WLAN链接；读取外置存储卡；读取手机状态和身份；写入外部存储卡，读取手机状态和身份，写入外部存储卡\nSDK包名：com.tencent.mm.opensdk\n服务方式：嵌入该sdk\n共享个人信息字段：无\nSDK服务提供商安全能力描述：在合理的安全水平内使用各种安全保护措施以保障信息的安全。例如，使用加密技术（例如，TLS、SSL）、匿名化处理等手段来保护个人信息\n备注：当用户使用微信支付但没有绑定银行卡信息，未实名认证时。微信需要用户绑定银行卡以及实名认证才能使用微信支付\n隐私政策链接：https://weixin.qq.com/cgi-bin/readtemplate?lang=zh_CN&t=weixin_agreement&s=privacy\n");
            bold("5. 为您提供安全保障\n");
            builder.append("为提高您使用我们提供的服务的安全性，更准确地预防钓鱼网站欺诈和木马病毒，我们可能会使用或整合您的个人信息以及我们的关联方、合作伙伴取得您授权或者依法共享的信息，根据您的使用习惯和常用软件信息等来综合判断您的账号及交易风险，包括验证身份，预防、发现、调查可能存在的欺诈、网络病毒、网络攻击等安全风险以及违反我们或关联方协议、政策或规则等行为，以保护您、其他用户、我们或关联方的合法权益，并记录一些我们认为有风险的链接(“URL”)。\n\n");
            bold("6. 其他用途\n");
            builder.append("我们将信息用于本政策未载明的其他用途，或者将基于特定目的收集而来的信息用于其他目的时，会单独征求您的授权同意。\n\n");
            bold("7. 请您知悉，以下情形中，我们收集、使用个人信息无需征得您的授权同意\n");
            builder.append("另外，根据相关法律法规及国家标准，以下情形中，我们可能会收集、使用您的相关个人信息无需征求您的授权同意：\n• 与国家安全、国防安全等国家利益直接相关的；与公共安全、公共卫生、公共知情等重大公共利益直接相关的；\n• 与犯罪侦查、起诉、审判和判决执行等直接相关的；\n• 出于维护您或其他个人的生命、财产、声誉等重大合法权益但又很难得到本人同意的；\n• 所收集的个人信息是您自行向社会公众公开的；\n• 从合法公开披露的信息中收集个人信息的，如合法的新闻报道、政府信息公开等渠道；\n• 根据您要求签订和履行合同所必需的；\n• 用于维护所提供的产品或服务的安全稳定运行所必需的，例如发现、处置产品或服务的故障；\n• 为开展合法的新闻报道所必需的；\n• 出于公共利益开展统计或学术研究所必要，且其对外提供学术研究或描述的结果时，对结果中所包含的个人信息进行去标识化处理的；\n• 法律法规规定的其他情形。\n\n");
            // Two bold calls in a row form one continuous bold run: a section title followed by
            // its first subsection heading.
            bold("二 、我们如何共享、转让、公开披露您的个人信息\n");
            bold("1. 共享个人信息\n");
            builder.append("我们不会将您的个人信息转让给任何公司、组织和个人，但以下情况除外：\n• 在获取明确同意的情况下转让：获得您的明确同意后，我们会向其他方转让您的个人信息；\n• 在涉及合并、收购或破产清算时，如涉及到个人信息转让，我们会在要求新的持有您个人信息的公司、组织继续受此隐私政策的约束，否则我们将要求该公司、组织重新向您征求授权同意。\n• 基于法定情形下：根据法律法规的规定、诉讼争议解决需要，或行政、司法等有权机关依法提出的要求。\n\n");
            bold("2. 转让个人信息\n");
            builder.append("我们不会将您的个人信息转让给任何公司、组织和个人，但以下情况除外：\n• 在获取明确同意的情况下转让：获得您的明确同意后，我们会向其他方转让您的个人信息。\n• 在涉及合并、收购或破产清算时，如涉及到个人信息转让，我们会在要求新的持有您个人信息的公司、组织继续受此隐私政策的约束，否则我们将要求该公司、组织重新向您征求授权同意。\n\n");
            bold("3. 公开披露个人信息\n");
            builder.append("我们仅会在以下情况下，且采取符合业界标准的安全防护措施的前提下，才可能公开披露您的个人信息：\n• 根据您的需求，在您明确同意的披露方式下披露您所指定的个人信息；\n• 根据法律、法规的要求、强制性的行政执法或司法要求所必须提供您个人信息的情况下，我们可能会依据所要求的个人信息类型和披露方式公开披露您的个人信息。在符合法律法规的前提下，当我们收到上述披露信息的请求时，我们会要求必须出具与之相应的法律文件，如传票或调查函。\n\n");
            bold("三 、个人信息安全保护\n1. 共享个人信息\n");
            builder.append("•我们努力为用户的信息安全提供保障，以防止信息的泄露、丢失、不当使用、未经授权访问和披露等。我们使用多方位的安全保护措施，以确保用户的个人信息保护处于合理的安全水平，包括技术保护手段、管理制度控制、安全体系保障等诸多方面。同时，我们采用业界领先的技术保护措施。我们使用的技术手段包括但不限于防火墙、加密（例如SSL）、去标识化或匿名化处理、访问控制措施等。此外，我们还会不断加强安装在您设备端的软件的安全能力。例如，我们会在您的设备本地完成部分信息加密工作，以巩固安全传输；我们会了解您设备安装的应用信息和运行的进程信息，以预防病毒、木马等恶意程序。\n• 在不幸发生个人信息安全事件后，我们会立即成立专项应急小组，启动应急预案，防止安全事件扩大，并按照法律法规的要求及时向您告知:安全事件的基本情况和可能的影响、我们已采取或将要采取的处置措施、您可自主防范和降低风险的建议、对您的补救措施等。我们将及时将事件相关情况以邮件、信函、电话、推送通知等方式告知您，难以逐一告知个人信息主体时，我们会采取合理、有效的方式发布公告。同时，我们还将按照监管部门要求，主动上报个人信息安全事件的处置情况。\n\n");
            bold("四 、未成年人的个人信息保护\n");
            builder.append("我们非常重视对未成年人个人信息的保护。我们的网站和服务主要面向未成年人。如您为未成年人的，建议您请您的父母或监护人仔细阅读本隐私权政策，并在征得您的父母或监护人同意的前提下使用我们的服务或向我们提供信息。\n• 对于经父母或监护人同意使用我们的产品或服务而收集未成年人个人信息的情况，我们只会在法律法规允许、父母或监护人明确同意或者保护未成年人所必要的情况下使用、共享、转让或披露此信息。\n• 如果我们发现自己在未事先获得可证实的父母或法定监护人同意的情况下收集了未成年人的个人信息，则会设法尽快删除相关数据。\n\n");
            bold("五 、你的权利\n");
            builder.append("我们非常重视你对个人信息的管理，并尽全力保护你对于你个人信息的查询、访问、修改、删除、撤回同意授权、注销账号、投诉举报以及设置隐私功能等权利，以使你有能力保障你的隐私和安全。\n\n");
            bold("• 访问、删除、更正你的个人信息\n");
            builder.append("你可以查询、访问和更改你的头像、用户名、性别、生日等基本信息，你可以在星河示例产品的账号中心中进行查询、访问和更改。\n\n");
            bold("• 改变你授权同意范围或撤销授权\n• 改变或撤回敏感信息权限\n");
            builder.append("你可以在星河示例产品中删除信息、更改隐私设置以及在设备本身操作系统中关闭地理位置、通讯录、摄像头、麦克风等权限改变同意范围或撤回你的授权，您可以通过邮箱联系我们改变或撤回敏感信息权限\n\n\n");
            bold("• 拒绝接受推送及营销信息\n");
            builder.append("你可以通过设置关闭“推送通知“拒绝消息的推送，通过“广告设置”打开或关闭程序化广告展示设置，通过回复“TD”等退订我们发送你的营销短信\n\n");
            bold("• 注销你的账号\n");
            builder.append("你可以在星河示例产品中[账号注销]按钮申请注销账号。在你注销账号前，我们将验证你的个人身份、安全状态、设备信息等。你知悉并理解，注销账号的行为是不可逆的行为，当你注销账号后，我们将删除有关你的相关信息或进行匿名化处理，但法律法规另有规定的除外\n");
            bold("• 投诉举报\n");
            builder.append("你可按照我们公示的制度进行投诉或举报。如果你认为你的个人信息权利可能受到侵害，或者发现侵害个人信息权利的线索（例如：认为我们收集你的个人信息违反法律规定或者双方约定），你可以通过点击个人中心的联系客服，通过客服与我们联系。我们核查后会5个工作日及时反馈你的投诉与举报。\n");
            bold("• 访问隐私政策\n");
            builder.append("你可以在注册页面，或者在登录页面、个人中心页面查看本隐私政策的全部内容\n");
            bold("六 、通知和修订\n");
            builder.append("为给您提供更好的服务，我们的业务将不时变化，本隐私政策也将随之调整。\n未经您明确同意，我们不会削减您依据本隐私政策所应享有的权利。我们会通过在我们网站、移动端上发出更新版本或以其他方式提醒您相关内容的更新，也请您访问我们以便及时了解最新的隐私政策。\n在前述情况下，若您继续使用我们的服务，即表示同意接受修订后的本政策并受之约束。\n");
            bold("七 、我们如何存储个人信息\n");
            bold("7.1存储地点\n");
            builder.append("•我们依照法律法规的规定，将在境内运营过程中收集和产生的你的个人信息存储于中华人民共和国境内。目前，我们不会将上述 信息传输至境外，如果我们向境外传输，我们将会遵循相关国家规定或者征求你的同意。\n");
            bold("7.2 存储期限\n");
            // getAppName is called while the text is built, so the library context must already be
            // set up before the view is first created.
            builder.append("•我们仅在为提供" + getAppName() + "及服务之目的所必需的期间内保留你的个人信息：你使用的相关信息，在你未撤回、删除或未注 销帐号期间，我们会保留相关信息。超出必要期限后，我们将对你的个人信息进行删除或匿名化处理，但法律法规另有规定的除外。\n");
            bold("八、APP运营的基本情况\n");
            // The app name is joined with plain text here; this paragraph has no spans.
            builder.append(getAppName() + "由星河示例信息技术股份公司进行开发运营，公司注册地址为示例省示例市示例区示例大道100室；个人信息保护相关负责人为李明；联系方式：邮箱（privacy@mail.example）电话：13800000000\n");
            bold("九 、如何联系我们\n");
            builder.append("为如果您对于我们的个人信息处理行为存在任何投诉举报需求，您可以通过邮箱 （service@mail.example)\\客服系统与我们联系并作充分描述，我们将在验证您身份的5个工作日内答复您的请求并尽力解决。\n公司名称：星河示例信息技术股份公司\n公司注册地址：示例省示例市示例区示例大道100室\n•\n");
            // The builder is passed as a CharSequence, so the TextView keeps its bold and color
            // spans instead of flattening them to plain text.
            tvPrivacy.setText(builder);
            //开启滚动条
            tvPrivacy.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        // Returns the cached view on every call, including calls where the building step was
        // skipped.
        return view;
    }


    /**
     * Looks up R.string.app_name on the context returned by
     * LibraryInit.getInstance().getApplicationContext(), not on the fragment's own context.
     */
    public String getAppName() {
        return LibraryInit.getInstance().getApplicationContext().getString(R.string.app_name);
    }
}
