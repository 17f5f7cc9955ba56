package com.solrotro.pfm.activity.cells.elmadepositaccount

import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity

/**
 * The ELMA deposit account's web page (opened from the account list when the bank answers that the
 * account opens on the web); all its behaviour is GarantiCellsWebViewActivity's.
 */
class ElmaDepositAccountWebViewActivity : GarantiCellsWebViewActivity()
