package oms.mmc.actresult.launcher

import androidx.activity.result.ActivityResultCaller

/**
 * 通用结果启动器
 *
 * @param caller [ActivityResultCaller]
 */
class GeneralResultLauncher(caller: ActivityResultCaller) :
    BaseResultLauncher<Unit, Unit>(caller, GeneralContract())
