package com.gardera.nevendo.moderator

import com.gardera.nevendo.TitleActivity

// The moderator's tools, still to be written; until then they show only their title.
class ModeratorActivity : TitleActivity()
