package eudl

import net.sf.scuba.smartcards.CardService
import org.jmrtd.PassportService

/** The card service of an EU driving licence's chip (written from NfcCardOperation, its only caller). */
class EuDlCardService(
    service: CardService,
    maxTranceiveLength: Int,
    maxBlockSize: Int,
    isSFIEnabled: Boolean,
    shouldCheckMAC: Boolean
) : PassportService(service, maxTranceiveLength, maxBlockSize, isSFIEnabled, shouldCheckMAC)
