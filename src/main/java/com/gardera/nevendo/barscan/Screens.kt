package com.gardera.nevendo.barscan

import com.gardera.nevendo.TitleActivity

// The badge scanner, still to be written; until then it shows only its title.
class CaptureActivity : TitleActivity()
