/*
 * Binds each agent row: a round photo, the name, the licence number and the company, plus call and
 * WeChat buttons. The call button checks the hour from pacificCalendar, then offers a US or a
 * Chinese number, and each must be confirmed before the dialer opens. The WeChat button stacks a
 * QR code popup under an action list, tied so that closing the list also closes the QR code. The
 * list can copy the WeChat id or, after a storage permission request, save the QR image. Each user
 * choice posts the agent to a matching event on eventViewModel.
 */
package com.melveza.fangdaka.ui.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPermission
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.eventViewModel
import com.melveza.fangdaka.app.wighet.popup.QRCodeImgPopup
import com.melveza.fangdaka.data.entity.AgentInfo
import com.melveza.fangdaka.databinding.ItemAgentBinding
import java.util.Calendar
import util.ImageSaver
import util.pacificCalendar

class AgentAdapter(data: ArrayList<AgentInfo>):BaseQuickAdapter<AgentInfo, BaseViewHolder>(R.layout.item_agent,data) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: AgentInfo) {
        val binding = ItemAgentBinding.bind(holder.itemView)

       // The logo shows until the photo loads, and the photo is cropped to a circle.
       Glide.with(context).load(item.photo)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).placeholder(R.mipmap.logo)
                .into(binding.ivPhoto)

        binding.tvName.text = item.agentName
        binding.tvLicense.text = "DRE#"+item.licenseNumber
        binding.tvCompany.text = item.company

        binding.btnCall.setOnClickListener {

            // Calls are only offered during US Pacific daytime hours
            val calendar = pacificCalendar()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)

            // The range is inclusive and only the hour is read: 8:00 and 21:59 both pass, while
            // 7:59 and 22:00 show the notice instead.
            if (hour in 8..21) {
                XPopup.Builder(context).isDestroyOnDismiss(true)
                    .asCenterList(
                        "打电话",
                        arrayOf("美国电话", "中国电话"),
                        null
                    ) { position, text ->
                        eventViewModel.agentCallEvent.postValue(item)
                        when (position) {
                            0 -> {
                                XPopup.Builder(context).isDestroyOnDismiss(true)
                                    .asConfirm(
                                        null, item.cellphone, "取消",
                                        "呼叫", {
                                            // ACTION_DIAL only opens the dialer with the number
                                            // filled in; the user still places the call.
                                            val intent = Intent(Intent.ACTION_DIAL)
                                            val data = Uri.parse("tel:" + item.cellphone)
                                            intent.setData(data)
                                            context.startActivity(intent)
                                        },null,false
                                    ).show()
                            }
                            1 -> {
                               XPopup.Builder(context).isDestroyOnDismiss(true)
                                    .asConfirm(
                                        null, item.mainNumber + "," + item.extensionNumber, "取消",
                                        "呼叫", {
                                            val intent = Intent(Intent.ACTION_DIAL)
                                            val data = Uri.parse("tel:"+item.mainNumber + "," + item.extensionNumber)
                                            intent.setData(data)
                                            context.startActivity(intent)
                                        },null,false
                                    ).show()
                            }
                        }
                    }.show()
            } else {
                // Tapping outside does not close this notice; only the confirm button dismisses
                // it.
                XPopup.Builder(context).isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .asConfirm(null, "请在美国时间8:00到21:00间拨打电话", null, "确定", null, null, true).show()
            }

        }

        binding.btnWechat.setOnClickListener {

            // Posted as soon as the button is tapped, before either popup shows.
            eventViewModel.agentWechatEvent.postValue(item)

            // Shown first and with no animation; the handle is kept so the list popup can close
            // it.
            val qrCodePopup = XPopup.Builder(context).isDestroyOnDismiss(true)
                .animationDuration(0)
                .asCustom(QRCodeImgPopup(context, item.wxqrcode))
                .show()

            // The list ignores the back key. Whenever the list is dismissed, onDismiss also closes
            // the QR popup, so the two leave together.
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .setPopupCallback(object : SimpleCallback(){
                    // Adds nothing to the base callback.
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        qrCodePopup.dismiss()
                    }
                }).asCenterList(
                    "经纪人微信：" + item.wxid,
                    arrayOf("复制微信号", "保存二维码"),
                    null,
                    { position, text ->

                        when (position) {
                            0 -> {
                                //获取剪贴板管理器
                                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // 创建普通字符型ClipData
                                val mClipData: ClipData =
                                    ClipData.newPlainText("Agent wxid", item.wxid)
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData)

                                ToastUtils.showShort("复制成功!")
                                // Posted only after the id has been placed on the clipboard.
                                eventViewModel.wxidCopyEvent.postValue(item)
                            }
                            1 -> {
                                // "STORAGE" asks XPermission for the storage group; saving runs
                                // only from onGranted.
                                XPermission.create(context, "STORAGE")
                                    .callback(object : XPermission.SimpleCallback {

                                        override fun onGranted() {
                                            ImageSaver.saveImage(
                                                context,item.wxqrcode
                                            )

                                            // The toast shows and the event is posted as soon as
                                            // saveImage returns.
                                            ToastUtils.showShort("保存成功")
                                            eventViewModel.qrCodeSaveEvent.postValue(item)
                                        }

                                        // A denial only shows a toast; no event is posted.
                                        override fun onDenied() {
                                            ToastUtils.showShort("未授予权限，无法保存图片")
                                        }
                                    }).request()

                            }
                        }

                    }
                ).show()
        }

    }


}
